package de.ixralia.mods.grapple_hooks

import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

/** The inventory's stacks, slot by slot, empty ones included. */
fun IInventory.seq(): Sequence<ItemStack> = (0 until sizeInventory).asSequence().map { getStackInSlot(it) }
