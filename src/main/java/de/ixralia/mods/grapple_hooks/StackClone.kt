package de.ixralia.mods.grapple_hooks

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/** Copies this stack's count, animation timer and tag onto a new stack of the given item. */
fun ItemStack.copyWith(item: Item = this.item): ItemStack {
    val copy = ItemStack(item, this.count)
    copy.animationsToGo = animationsToGo
    // Tag is copied, not shared, so editing the new stack's tag leaves this stack untouched; null
    // stays null.
    copy.tag = tag?.copy()
    return copy
}
