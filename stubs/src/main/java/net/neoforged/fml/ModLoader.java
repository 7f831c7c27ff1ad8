// Stand-in for FML's loader on a client: loads the mod, fires its events; main prints the registrations.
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
        List<ClassNode> classes = new ArrayList<>();
        for (Path file : Files.walk(Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent())
                .filter(f -> f.toString().endsWith(".class")).toList()) {
            classes.add(new ClassNode());
            new ClassReader(Files.readAllBytes(file)).accept(classes.get(classes.size() - 1), ClassReader.SKIP_CODE);
        }
        for (ClassNode node : classes)
            if (annotation(node, Mod.class) != null) Class.forName(node.name.replace('/', '.')).getConstructor(IEventBus.class).newInstance(MOD_BUS);
        for (ClassNode node : classes) {
            AnnotationNode sub = annotation(node, EventBusSubscriber.class);
            int sides = sub == null || sub.values == null ? -1 : sub.values.indexOf("value");
            if (sub != null && (sides < 0 || ((List<?>) sub.values.get(sides + 1)).stream().anyMatch(e -> ((String[]) e)[1].equals("CLIENT"))))
                subscribe(Class.forName(node.name.replace('/', '.')));
        }
        for (Registry<?> registry : REGISTRIES) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        MOD_BUS.post(new RegisterMenuScreensEvent());
        Minecraft.getInstance().player = PLAYER;
    }

    private static AnnotationNode annotation(ClassNode node, Class<?> type) {
        return node.visibleAnnotations == null ? null : node.visibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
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
        for (var id : ITEMS.keySet()) {
            if (Minecraft.getInstance().getItemColors().getColor(new ItemStack(ITEMS.get(id)), 1) != -1) System.out.println("item colour: " + id);
            if (ItemProperties.PROPERTIES.containsKey(ITEMS.get(id))) System.out.println("item properties of " + id + ": " + ItemProperties.PROPERTIES.get(ITEMS.get(id)).keySet());
        }
    }
}
