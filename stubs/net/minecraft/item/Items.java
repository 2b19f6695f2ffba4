// Stand-in for Minecraft's net.minecraft.item.Items.
package net.minecraft.item;

import net.minecraft.util.*;

public class Items {
    public static final Item AIR = item("air");
    public static final Item OAK_PLANKS = item("oak_planks");
    public static final Item SPRUCE_PLANKS = item("spruce_planks");
    public static final Item BIRCH_PLANKS = item("birch_planks");
    public static final Item COBBLESTONE = item("cobblestone");
    public static final Item field_221656_ap = item("dispenser");
    public static final Item ARROW = item("arrow");
    public static final Item SPECTRAL_ARROW = item("spectral_arrow");
    public static final Item TIPPED_ARROW = item("tipped_arrow");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item DIAMOND = item("diamond");

    private static Item item(String path) {
        // Each item gets default properties here, unlike Minecraft, where most items are built
        // with their own group, stack size or other settings.
        Item item = new Item(new Item.Properties());
        item.setRegistryName(new ResourceLocation("minecraft", path));
        return item;
    }
}
