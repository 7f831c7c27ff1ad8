// Stand-in for FML's loader and the game client: loads the mod, fires its events; main prints them.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

public final class ModLoader {
    /**
     * One bus is shared by every mod, whereas FML gives each mod its own.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final IEventBus GAME_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event");
    }).build();
    public static final Registry<Item> ITEMS = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> TABS = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final List<Registry<?>> REGISTRIES = List.of(new Registry<>(Registries.DATA_COMPONENT_TYPE),
            new Registry<>(Registries.BLOCK), ITEMS, new Registry<>(Registries.BLOCK_ENTITY_TYPE), new Registry<>(Registries.MENU), TABS);
    // Singleplayer: one level, and one player who is the client's and the server's.
    public static final Level LEVEL = new Level(false);
    public static final ServerPlayer PLAYER = new ServerPlayer(LEVEL, 0.5, 64, 0.5);
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Path file : Files.walk(Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent())
                .filter(f -> f.toString().endsWith(".class")).toList()) {
            ClassNode node = new ClassNode(); // read with ASM: the mixin classes must not be loaded
            new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
            // Only a constructor taking just IEventBus works here, whereas FML also accepts
            // ModContainer and Dist parameters.
            if (annotated(node, Mod.class)) Class.forName(node.name.replace('/', '.')).getConstructor(IEventBus.class).newInstance(MOD_BUS);
            if (annotated(node, EventBusSubscriber.class)) subscribers.add(Class.forName(node.name.replace('/', '.')));
        }
        for (Class<?> subscriber : subscribers)
            if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) subscribe(subscriber);
        // RegisterEvent is posted only for these six registries, whereas NeoForge posts it for
        // every registry.
        for (Registry<?> registry : REGISTRIES) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        // FMLCommonSetupEvent is never posted here, unlike FML.
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        MOD_BUS.post(new RegisterMenuScreensEvent());
        Minecraft.getInstance().player = PLAYER;
    }

    private static boolean annotated(ClassNode node, Class<?> type) {
        return node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(type)));
    }

    // As FML for 1.21.1: the bus follows the listeners' event types, not the deprecated bus attribute.
    private static void subscribe(Class<?> subscriber) {
        boolean modBus = Arrays.stream(subscriber.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(SubscribeEvent.class)
                && IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
        (modBus ? MOD_BUS : GAME_BUS).register(subscriber);
    }

    public static void main(String[] args) throws Exception {
        load();
        REGISTRIES.forEach(r -> System.out.println(r.key().location() + ": " + r.keySet()));
        TABS.keySet().forEach(id -> System.out.println("creative tab " + id + " lists " + TABS.get(id).getDisplayItems().stream().map(s -> ITEMS.getKey(s.getItem())).toList()));
        PayloadRegistrar.SERVERBOUND.keySet().forEach(type -> System.out.println("payload to server: " + type.id()));
        for (var id : ITEMS.keySet())
            System.out.println(id + ": item colour " + (Minecraft.getInstance().getItemColors().getColor(new ItemStack(ITEMS.get(id)), 1) != -1)
                    + ", item properties " + ItemProperties.PROPERTIES.getOrDefault(ITEMS.get(id), Map.of()).keySet());
    }
}
