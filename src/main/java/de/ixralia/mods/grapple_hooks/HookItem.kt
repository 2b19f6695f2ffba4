/*
 * Turns a right-click with a hook item into either a new grapple hook entity or a recall of the
 * one already out, depending on what the player's GrappleHookEntityCap holds. That capability is
 * the state shared between clicks: a throw stores the new EntityGrappleHook in it, and the next
 * click reads it back and only sets flags on it, so the entity's own ticking finishes the recall.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import net.minecraft.enchantment.EnchantmentHelper
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.Hand
import net.minecraft.world.World

class HookItem(properties: Properties, val tier: HookTier) : Item(properties) {

    /**
     * Throws a hook when the player has none out, else calls the live one back. Only the server
     * spawns the hook, stores it in the player's capability and damages the stack.
     */
    override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        if (!world.field_72995_K) {
            val cap = GrappleHookEntityCap.forPlayer(player)
            val hook = cap.getEntity()
            if (hook == null) {
                // The tier and both enchantment levels are copied into the entity as plain values
                // when it is thrown, so enchanting or swapping the stack later does not change a
                // hook already out.
                val newHook = EntityGrappleHook(world, tier,
                        EnchantmentHelper.func_77506_a(GrappleHooks.pullSpeedEnchantment.get(), stack),
                        EnchantmentHelper.func_77506_a(GrappleHooks.ropeDistanceEnchantment.get(), stack))
                newHook.func_212361_a(player)
                newHook.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_() + player.func_70047_e() - 0.1, player.func_226281_cx_())
                newHook.func_234612_a_(player, player.field_70125_A, player.field_70177_z, 0f, 1.5f, 1f)
                world.func_217376_c(newHook)
                // Storing the hook is what makes the next click take the recall branch instead of
                // throwing a second hook.
                cap.setEntity(newHook)
                stack.func_222118_a(1, player) {}
            } else {
                // Clearing isDragging along with setting isReturning means an anchored hook stops
                // pulling as soon as it is called back.
                hook.isReturning = true
                hook.isDragging = false
            }
        }
        // The same stack is returned on both sides and in both branches.
        return ActionResult.func_226248_a_(stack)
    }
}
