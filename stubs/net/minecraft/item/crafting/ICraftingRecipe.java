// Stand-in for Minecraft's net.minecraft.item.crafting.ICraftingRecipe.
package net.minecraft.item.crafting;

import net.minecraft.inventory.*;

public interface ICraftingRecipe extends IRecipe<CraftingInventory> {}
