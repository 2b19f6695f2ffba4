// Stand-in for Minecraft's net.minecraft.enchantment.Enchantment.
package net.minecraft.enchantment;

import net.minecraft.inventory.*;
import net.minecraft.item.*;
import net.minecraftforge.registries.*;

public abstract class Enchantment extends ForgeRegistryEntry<Enchantment> {
    private EnchantmentType type;

    protected Enchantment(
            Enchantment.Rarity rarity, EnchantmentType type, EquipmentSlotType[] slots) {
        // Rarity and slots are dropped; Minecraft stores both.
        this.type = type;
    }

    public int func_77325_b() {
        return 1;
    }

    public boolean canApply(ItemStack stack) {
        return type.canEnchantItem(stack.func_77973_b());
    }

    public enum Rarity {
        UNCOMMON
    }
}
