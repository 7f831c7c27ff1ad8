// Stand-in for DataFixerUpper's Codec: the primitive codecs the mod names.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() { };
    Codec<Boolean> BOOL = new Codec<>() { };
    Codec<Integer> INT = new Codec<>() { };
}
