// Stand-in for Minecraft's net.minecraft.item.crafting.IRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.*;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.world.*;

/**
 * Unlike Minecraft's interface, this declares no recipe type, remaining items or ingredient list.
 */
public interface IRecipe<C extends IInventory> {
    boolean matches(C inv, World world);

    default boolean func_77569_a(C inv, World world) {
        return matches(inv, world);
    }

    ItemStack getCraftingResult(C inv);

    default ItemStack func_77572_b(C inv) {
        return getCraftingResult(inv);
    }

    boolean func_194133_a(int width, int height);

    ItemStack func_77571_b();

    ResourceLocation func_199560_c();

    IRecipeSerializer<?> func_199559_b();
}
