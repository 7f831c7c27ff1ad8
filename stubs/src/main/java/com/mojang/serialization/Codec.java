// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * These are empty, unlike DataFixerUpper's codecs, and encode nothing.
     */
    Codec<String> STRING = new Codec<>() { };
    Codec<Boolean> BOOL = new Codec<>() { };
    Codec<Integer> INT = new Codec<>() { };
}
