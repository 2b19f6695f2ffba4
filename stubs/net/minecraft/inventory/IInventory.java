// Stand-in for Minecraft's net.minecraft.inventory.IInventory.
package net.minecraft.inventory;

import net.minecraft.item.*;

/**
 * Declares only three of Minecraft's many methods.
 */
public interface IInventory {
    int getSizeInventory();

    ItemStack getStackInSlot(int index);

    void setInventorySlotContents(int index, ItemStack stack);
}
