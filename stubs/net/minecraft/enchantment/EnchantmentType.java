// Stand-in for Minecraft's net.minecraft.enchantment.EnchantmentType.
package net.minecraft.enchantment;

import java.util.function.*;
import net.minecraft.item.*;

public class EnchantmentType {
    private Predicate<Item> delegate;

    private EnchantmentType(Predicate<Item> delegate) {
        this.delegate = delegate;
    }

    /**
     * The name is ignored here.
     */
    public static EnchantmentType create(String name, Predicate<Item> delegate) {
        return new EnchantmentType(delegate);
    }

    public boolean canEnchantItem(Item item) {
        return delegate.test(item);
    }
}
