// Stand-in for Minecraft's net.minecraft.inventory.CraftingInventory.
package net.minecraft.inventory;

import java.util.*;
import net.minecraft.item.*;

/**
 * Unlike Minecraft's, it tells no container about changes.
 */
public class CraftingInventory implements IInventory {
    private int width;
    private int height;
    private ItemStack[] stacks;

    public CraftingInventory(int width, int height) {
        this.width = width;
        this.height = height;
        this.stacks = new ItemStack[width * height];
        Arrays.fill(stacks, ItemStack.EMPTY);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSizeInventory() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int index) {
        // An out-of-range index throws here; Minecraft's returns EMPTY.
        return stacks[index];
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        stacks[index] = stack;
    }
}
