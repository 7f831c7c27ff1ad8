// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    /**
     * Runs the generator afresh on each call, whereas Minecraft returns contents built once by
     * buildContents.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        builder.displayItemsGenerator.accept(new ItemDisplayParameters(), items::add);
        return items;
    }

    public record ItemDisplayParameters() { }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator;

        /**
         * Title and icon are ignored here.
         */
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { displayItemsGenerator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
