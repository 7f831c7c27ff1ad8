// Stand-in for Minecraft's chat Component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) { return new MutableComponent(key, true); }
    static MutableComponent literal(String text) { return new MutableComponent(text, false); }
    String getString();
}
