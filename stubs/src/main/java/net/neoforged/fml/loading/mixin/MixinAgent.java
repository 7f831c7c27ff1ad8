// Stand-in for FML's mixin launch: a java agent that applies the mixins.
package net.neoforged.fml.loading.mixin;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/", "com/llamalad7/", "com/google/", "io/netty/"};

    public static void premain(String args, Instrumentation inst) throws Exception {
        // Only configs named as the first key right after a [[mixins]] header are found; FML reads
        // the whole TOML.
        MixinBootstrap.init();
        // The configs that neoforge.mods.toml names under [[mixins]].
        Matcher m = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"")
                .matcher(new String(ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml").readAllBytes()));
        while (m.find()) Mixins.addConfiguration(m.group(1));
        MixinExtrasBootstrap.init();
        // Fixed to client here; FML sets the side from the running distribution.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // As Fabric Loader does; without it nothing is applied.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                for (String prefix : SKIP) if (name == null || name.startsWith(prefix)) return null;
                try {
                    return FMLMixinService.transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // the JVM would swallow it
                    return null;
                }
            }
        });
    }
}
