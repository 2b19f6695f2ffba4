// Stand-in for Minecraft's net.minecraft.item.ItemGroup.
package net.minecraft.item;

import net.minecraft.enchantment.*;
import net.minecraft.util.*;
import net.minecraftforge.registries.*;

public abstract class ItemGroup {
    private String label;
    private EnchantmentType[] enchantmentTypes = new EnchantmentType[0];

    public ItemGroup(String label) {
        this.label = label;
    }

    public String func_200300_c() {
        return label;
    }

    public abstract ItemStack func_78016_d();

    /**
     * Adds one stack per matching item directly, without each item's own fill hook as in
     * Minecraft.
     */
    public void func_78018_a(NonNullList<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (item.getGroup() == this) items.add(new ItemStack(item));
    }

    public ItemGroup func_111229_a(EnchantmentType... types) {
        this.enchantmentTypes = types;
        return this;
    }

    public EnchantmentType[] getRelevantEnchantmentTypes() {
        return enchantmentTypes;
    }
}
