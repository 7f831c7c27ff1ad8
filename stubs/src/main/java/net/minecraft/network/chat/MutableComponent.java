// Stand-in for Minecraft's MutableComponent: translated keys resolve from assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Pattern ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");
    private final String text;
    private final boolean translate;

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String getString() {
        if (!translate) return text;
        String[] parts = text.split("\\.");
        if (parts.length > 1) load(parts[1]);
        return LANG.getOrDefault(text, text);
    }

    private static synchronized void load(String namespace) {
        if (LANG.containsKey("#" + namespace)) return;
        LANG.put("#" + namespace, "");
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            Matcher m = ENTRY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (m.find()) LANG.put(m.group(1), m.group(2));
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
