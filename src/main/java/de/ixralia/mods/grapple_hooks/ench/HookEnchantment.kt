/*
 * Defines an uncommon enchantment of the GrappleHooks.hookEnchantmentType category, usable in
 * either hand, whose func_77325_b override returns 3.
 */
package de.ixralia.mods.grapple_hooks.ench

import de.ixralia.mods.grapple_hooks.GrappleHooks
import net.minecraft.enchantment.Enchantment
import net.minecraft.inventory.EquipmentSlotType

class HookEnchantment : Enchantment(Enchantment.Rarity.UNCOMMON, GrappleHooks.hookEnchantmentType, arrayOf(EquipmentSlotType.MAINHAND, EquipmentSlotType.OFFHAND)) {

    override fun func_77325_b(): Int {
        return 3
    }
}
