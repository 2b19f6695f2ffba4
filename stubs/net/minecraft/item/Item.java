// Stand-in for Minecraft's net.minecraft.item.Item.
package net.minecraft.item;

import net.minecraft.entity.player.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraftforge.registries.*;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    private int maxDamage;
    private ItemGroup group;

    public Item(Item.Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.group = properties.group;
    }

    public Item asItem() {
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean isDamageable() {
        return maxDamage > 0;
    }

    public ItemGroup getGroup() {
        return group;
    }

    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    /**
     * Gives the full registry location; Minecraft's gives only the path.
     */
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    /**
     * Has no stack size; Minecraft's max-damage setter also limits stacks to one.
     */
    public static class Properties {
        private int maxDamage;
        private ItemGroup group;

        public Properties func_200918_c(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }
    }
}
