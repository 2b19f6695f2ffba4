/*
 * Tests two helpers the hook code relies on: MovementHelper.getAllowedMovement, which cuts a
 * requested move short where blocks stand in the way and takes the entity's step height into
 * account, and ItemStack.copyWith, which copies a stack onto another item or onto its own.
 */
package de.ixralia.mods.grapple_hooks

import net.minecraft.block.Blocks
import net.minecraft.entity.MoverType
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.vector.Vector3d
import net.minecraft.world.server.ServerWorld
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HelperTest {
    @Test
    fun `getAllowedMovement stops at a wall and steps up a ledge the step height allows`() {
        Host.loader
        val world = ServerWorld()
        // Floor at y 63 from z -2 to 6, a one-block ledge at z 2, and at z -2 a wall three blocks
        // high.
        for (z in -2..6) world.setBlockState(BlockPos(0, 63, z), Blocks.STONE.defaultState)
        world.setBlockState(BlockPos(0, 64, 2), Blocks.STONE.defaultState)
        for (y in 64..66) world.setBlockState(BlockPos(0, y, -2), Blocks.STONE.defaultState)
        val mob = Target(Target.type, world).apply { setPositionAndRotation(0.5, 64.0, 0.5, 0f, 0f) }
        world.func_217376_c(mob)
        // A small downward move settles the mob onto the floor before any horizontal move is
        // checked.
        mob.move(MoverType.SELF, Vector3d(0.0, -0.1, 0.0))

        // The wall block at z -2 ends at z -1; stopping after 1.2 from a center at 0.5 puts the
        // mob's side flush with it, which means a half-width of 0.3.
        assertEquals(Vector3d(0.0, 0.0, -1.2), MovementHelper.getAllowedMovement(mob, Vector3d(0.0, 0.0, -2.0)).rounded())
        // Same clip toward the ledge: 0.5 + 1.2 + 0.3 = 2.0, the ledge face.
        assertEquals(Vector3d(0.0, 0.0, 1.2), MovementHelper.getAllowedMovement(mob, Vector3d(0.0, 0.0, 2.0)).rounded())
        mob.field_70138_W = 1.0f
        // With step height 1.0 the one-block ledge is climbed: full 2.0 forward and 1.0 up.
        assertEquals(Vector3d(0.0, 1.0, 2.0), MovementHelper.getAllowedMovement(mob, Vector3d(0.0, 0.0, 2.0)).rounded())
        // The three-high wall is still too tall to step, so the move toward it is unchanged.
        assertEquals(Vector3d(0.0, 0.0, -1.2), MovementHelper.getAllowedMovement(mob, Vector3d(0.0, 0.0, -2.0)).rounded())
    }

    /**
     * Rounds to six decimals so floating-point noise does not break Vector3d equality.
     */
    private fun Vector3d.rounded() = Vector3d(Math.round(x * 1e6) / 1e6, Math.round(y * 1e6) / 1e6, Math.round(z * 1e6) / 1e6)

    @Test
    fun `copyWith copies count, animation timer and a tag of its own`() {
        Host.loader
        val stack = ItemStack(HookTier.WOOD.item().get(), 3).apply { addEnchantment(GrappleHooks.pullSpeedEnchantment.get(), 1); animationsToGo = 5 }
        val copy = stack.copyWith(HookTier.STONE.item().get())
        assertEquals(listOf(HookTier.STONE.item().get(), 3, 5, stack.tag), listOf(copy.item, copy.count, copy.animationsToGo, copy.tag))
        // Writing to the copy's tag must leave the original's untouched, proving the tag was
        // copied and not shared.
        copy.tag!!.putInt("extra", 1)
        assertEquals(0, stack.tag!!.getInt("extra"))
        // With no argument the item is kept.
        assertEquals(HookTier.WOOD.item().get(), stack.copyWith().item)
    }
}
