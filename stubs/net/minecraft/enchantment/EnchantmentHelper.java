// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentHelper.
package net.minecraft.enchantment;

import net.minecraft.item.*;
import net.minecraft.nbt.*;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack.func_77978_p() == null) return 0;
        ListNBT list = stack.func_77978_p().getList("Enchantments");
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.getCompound(i);
            // Compares raw strings; Minecraft parses the id, defaulting its namespace.
            if (entry.getString("id").equals(String.valueOf(enchantment.getRegistryName())))
                return entry.getShort("lvl");
        }

        return 0;
    }
}
