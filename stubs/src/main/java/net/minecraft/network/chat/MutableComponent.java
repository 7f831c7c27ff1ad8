// Stand-in for Minecraft's MutableComponent: keys resolve through en_us.json.
package net.minecraft.network.chat;

import java.io.*;
import java.util.*;
import java.util.regex.*;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private final String text;
    private final boolean translate;

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    /**
     * Styles are dropped, whereas Minecraft applies them.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String getString() {
        if (!translate) return text;
        // The namespace is the key's second dot-separated part, so item.vista_plus.x reads
        // vista_plus's en_us.json.
        String namespace = text.contains(".") ? text.split("\\.")[1] : text;
        if (LANG.putIfAbsent("#" + namespace, "") == null) {
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"").matcher(in == null ? "" : new String(in.readAllBytes()));
                while (m.find()) LANG.put(m.group(1), m.group(2));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return LANG.getOrDefault(text, text);
    }
}
