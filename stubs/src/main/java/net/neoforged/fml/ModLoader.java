// Stand-in for FML's loader and the game client: finds and loads the mod, fires its events, and (main) prints what got registered.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoader {
    public static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public static final IEventBus GAME_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event");
    }).build();
    public static final Registry<?> ITEMS = new Registry<>(Registries.ITEM);
    public static final Registry<?> CREATIVE_TABS = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final List<Registry<?>> REGISTRIES = List.of(new Registry<>(Registries.DATA_COMPONENT_TYPE),
            new Registry<>(Registries.BLOCK), ITEMS, new Registry<>(Registries.BLOCK_ENTITY_TYPE),
            new Registry<>(Registries.MENU), CREATIVE_TABS);
    // Singleplayer: one level, and one player who is both the client's and the server's.
    public static final Level LEVEL = new Level(false);
    public static final ServerPlayer PLAYER = new ServerPlayer(LEVEL, 0.5, 64, 0.5);
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        List<ClassNode> classes = new ArrayList<>();
        Path root = Path.of(ModLoader.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                classes.add(node);
            }
        }
        for (ClassNode node : classes)
            if (annotation(node, Mod.class) != null) load(node).getConstructor(IEventBus.class).newInstance(MOD_BUS);
        for (ClassNode node : classes) {
            AnnotationNode sub = annotation(node, EventBusSubscriber.class);
            if (sub != null && sides(sub).contains("CLIENT")) subscribe(load(node));
        }
        for (Registry<?> registry : REGISTRIES) MOD_BUS.post(new RegisterEvent(registry));
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new RegisterColorHandlersEvent.Item(Minecraft.getInstance().getItemColors()));
        MOD_BUS.post(new RegisterMenuScreensEvent());
        Minecraft.getInstance().player = PLAYER;
    }

    private static AnnotationNode annotation(ClassNode node, Class<?> type) {
        if (node.visibleAnnotations == null) return null;
        return node.visibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(type))).findFirst().orElse(null);
    }

    private static List<String> sides(AnnotationNode sub) {
        for (int i = 0; sub.values != null && i < sub.values.size(); i += 2)
            if (sub.values.get(i).equals("value")) return ((List<?>) sub.values.get(i + 1)).stream().map(e -> ((String[]) e)[1]).toList();
        return List.of("CLIENT", "DEDICATED_SERVER");
    }

    private static Class<?> load(ClassNode node) throws ClassNotFoundException {
        return Class.forName(node.name.replace('/', '.'));
    }

    // As FML for 1.21.1: the bus follows the listeners' event types, not the deprecated bus attribute.
    private static void subscribe(Class<?> subscriber) {
        boolean modBus = Arrays.stream(subscriber.getDeclaredMethods()).filter(m -> m.isAnnotationPresent(SubscribeEvent.class))
                .anyMatch(m -> IModBusEvent.class.isAssignableFrom(m.getParameterTypes()[0]));
        (modBus ? MOD_BUS : GAME_BUS).register(subscriber);
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        load();
        for (Registry<?> registry : REGISTRIES) System.out.println(registry.key().location() + ": " + registry.keySet());
        Registry<Item> items = (Registry<Item>) ITEMS;
        for (var id : CREATIVE_TABS.keySet()) {
            CreativeModeTab tab = (CreativeModeTab) CREATIVE_TABS.get(id);
            System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\" lists "
                    + tab.getDisplayItems().stream().map(s -> items.getKey(s.getItem())).toList());
        }
        PayloadRegistrar.SERVERBOUND.keySet().forEach(type -> System.out.println("payload (to server): " + type.id()));
        for (var id : items.keySet()) {
            if (Minecraft.getInstance().getItemColors().getColor(new ItemStack(items.get(id)), 1) != -1) System.out.println("item colour (tint 1): " + id);
            var properties = ItemProperties.PROPERTIES.get(items.get(id));
            if (properties != null) System.out.println("item properties of " + id + ": " + properties.keySet());
        }
    }
}
