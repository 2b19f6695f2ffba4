/*
 * Drives the grapple hook through real server ticks in a Session: throwing and recalling,
 * anchoring on a block, range, which entities get taken along, pulling with and without realistic
 * grappling, the floating kick, wall damage while swinging, and the two enchantments. Each test
 * builds its own Session, so hooks, players and worlds do not carry over, but values set with
 * Host.config live on the shared loader and outlast the Session that set them.
 */
package de.ixralia.mods.grapple_hooks

import java.util.UUID
import net.minecraft.client.network.play.ClientPlayNetHandler
import net.minecraft.client.world.ClientWorld
import net.minecraft.network.NetworkManager
import net.minecraft.network.play.ServerPlayNetHandler
import net.minecraft.block.Blocks
import net.minecraft.entity.EntityClassification
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.nbt.CompoundNBT
import net.minecraft.network.IPacket
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.vector.Vector3d
import net.minecraft.world.World
import net.minecraft.world.server.ServerWorld
import net.minecraftforge.fml.network.NetworkHooks
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** A mob for hooks to hit. */
class Target(type: EntityType<Target>, world: World) : LivingEntity(type, world) {
    /**
     * The three overrides are empty, so Target adds no state of its own; its spawn packet comes
     * from Forge's NetworkHooks.
     */
    override fun func_70088_a() {}
    override fun func_70037_a(compound: CompoundNBT) {}
    override fun func_213281_b(compound: CompoundNBT) {}
    override fun func_213297_N(): IPacket<*> = NetworkHooks.getEntitySpawningPacket(this)

    companion object {
        // The type is built with the id "target"; SaveAndSyncTest registers it under
        // grapple_hooks_test:target when it needs saved Target data.
        val type: EntityType<Target> = EntityType.Builder.func_220322_a(::Target, EntityClassification.MISC).func_206830_a("target")
    }
}

class HookTest {
    /**
     * Position plus eye height, the point the pull and rope tests measure from.
     */
    private fun eyes(p: LivingEntity) = p.func_213303_ch().add(0.0, p.func_70047_e().toDouble(), 0.0)

    @Test
    fun `right-click throws a hook with the stack's levels for one durability, and calls it back`() {
        val s = Session()
        val stack = enchanted(HookTier.IRON, pullSpeed = 2, ropeLength = 1)
        s.rightClick(HookTier.IRON, stack)
        val hook = s.hook()!!
        assertEquals(listOf(HookTier.IRON, 2, 1), listOf(hook.tier, hook.pullSpeedLevel, hook.additionalRangeLevel))
        assertTrue(s.world.allEntities.contains(hook))
        assertEquals(s.player, hook.func_234616_v_())
        // The throw cost exactly one durability.
        assertEquals(1, stack.func_77952_i())
        // Two ticks put the hook in flight before the second click recalls it.
        s.tick(2)
        s.rightClick(HookTier.IRON, stack)
        assertTrue(hook.isReturning && !hook.isDragging)
        assertTrue(s.tickUntil { !hook.isAlive })
        assertNull(s.hook())
        assertNull(s.player.ridingEntity)
        // Still 1: the recall costs nothing and removes no rider.
        assertEquals(1, stack.func_77952_i())

        val creative = Session()
        // With this flag set on the player a throw still spawns a hook but leaves the stack
        // undamaged.
        creative.player.field_71075_bZ.field_75098_d = true
        val kept = ItemStack(HookTier.WOOD.item().get())
        creative.rightClick(HookTier.WOOD, kept)
        assertNotNull(creative.hook())
        assertEquals(0, kept.func_77952_i())
    }

    @Test
    fun `a hook anchors on the block it hits and goes when the block does`() {
        // Pitch -20 aims slightly upward so the hook hits the wall at z 10 above the floor.
        val s = Session(pitch = -20f)
        val hook = s.anchored()
        // Anchoring stops the hook exactly on the wall face at z 10 with zero velocity.
        assertEquals(10.0, hook.func_226281_cx_(), 1e-6)
        assertEquals(Vector3d.ZERO, hook.func_213322_ci())
        s.tick(3)
        assertTrue(hook.isAlive)
        // Offset by +0.5 in z to land inside the wall block the hook sits on, which is then
        // removed.
        s.world.setBlockState(BlockPos(hook.func_213303_ch().add(0.0, 0.0, 0.5)), Blocks.AIR.defaultState)
        s.tick()
        assertFalse(hook.isAlive)
    }

    @Test
    fun `a hook turns back past its tier's range plus 10 a Rope Length level`() {
        for (level in 0..1) {
            // No wall, so only the range can turn the hook back.
            val s = Session(wall = false)
            s.rightClick(HookTier.WOOD, enchanted(HookTier.WOOD, ropeLength = level))
            val hook = s.hook()!!
            var farthest = 0.0
            // Records the farthest z on every tick until the hook turns.
            assertTrue(s.tickUntil { farthest = maxOf(farthest, hook.func_226281_cx_()); hook.isReturning })
            val range = HookTier.WOOD.getRange() + 10 * level
            // Range is counted from the thrower's eyes, which start at z 0.5; the slack of 2
            // covers the tick that crossed the limit. For level 1: 7.5 + 10 = 17.5, so the turn
            // must happen between 17.5 and 19.5.
            assertTrue(farthest > range && farthest < range + 2, "turned at $farthest for range $range")
        }
    }

    @Test
    fun `a hook is removed when its shooter sneaks, is gone or is in another world`() {
        val conditions = listOf<(Session) -> Unit>(
                { it.player.setSneaking(true) },
                { it.server.logout(it.player) },
                { it.player.field_70170_p = ServerWorld() })
        for (condition in conditions) {
            val s = Session(pitch = -20f)
            val hook = s.anchored()
            condition(s)
            // One tick must be enough to remove the hook in each case.
            s.tick()
            assertFalse(hook.isAlive)
        }
    }

    @Test
    fun `a hook takes along the entities the config allows, never its shooter`() {
        // Three (entityHooking, playerHooking) pairs; both false is not tried.
        for ((entityHooking, playerHooking) in listOf(true to true, false to true, true to false)) {
            for (kind in listOf("mob", "player", "shooter")) {
                val s = Session()
                Host.config("allowEntityHooking", entityHooking)
                Host.config("allowPlayerHooking", playerHooking)
                val target: LivingEntity = when (kind) {
                    "mob" -> Target(Target.type, s.world)
                    "player" -> ServerPlayerEntity(s.world, UUID.randomUUID()).also { ServerPlayNetHandler(NetworkManager(ClientPlayNetHandler(ClientWorld())), it) }
                    else -> s.player
                }
                if (target != s.player) {
                    // Placed at z 4.5, in the straight path of the thrown hook.
                    target.setPositionAndRotation(0.5, 64.0, 4.5, 0f, 0f)
                    s.world.func_217376_c(target)
                }
                s.rightClick(HookTier.IRON)
                val hook = s.hook()!!
                if (target == s.player) {
                    s.tick(2)
                    // The shooter is moved to 2 blocks ahead of its own in-flight hook so the hook
                    // passes through it.
                    s.player.setPositionAndRotation(0.5, 64.0, hook.func_226281_cx_() + 2.0, 0f, 0f)
                }
                assertTrue(s.tickUntil { hook.isReturning })
                // A mob needs entity hooking; another player needs both options; the shooter
                // never. For example (true, false, "player") expects no riding.
                assertEquals(entityHooking && kind == "mob" || entityHooking && playerHooking && kind == "player", target.ridingEntity == hook)
                // A shooter taken along would have been carried to the hook within that tick.
                assertNotEquals(hook.func_213303_ch(), s.player.func_213303_ch())
            }
        }
    }

    @Test
    fun `an anchored hook pulls its player at 0 8 plus the tier's Hook Speed modifier, then holds it on the rope`() {
        val s = Session(pitch = -20f)
        // Without realistic grappling the pull sets the player's motion directly, so one tick
        // moves it by exactly the drag speed.
        Host.config("realisticGrappling", false)
        val hook = s.anchored(HookTier.IRON, enchanted(HookTier.IRON, pullSpeed = 2))
        val before = s.player.func_213303_ch()
        s.tick()
        assertEquals(0.8 + HookTier.IRON.getDragSpeedModifier(2), s.player.func_213303_ch().subtract(before).length(), 1e-6)
        // IRON with Hook Speed 2: 2.0 - 0.8 + 0.4 = 1.6, plus the base 0.8 = 2.4 blocks per tick.
        assertEquals(2.4, 0.8 + HookTier.IRON.getDragSpeedModifier(2), 1e-9)
        // Fall distance must stay 0 on every tick of the pull, until the hook reports stopped.
        assertTrue(s.tickUntil { assertEquals(0f, s.player.field_70143_R); hook.isHookStopped() })
        s.tick(30)
        // After 30 more ticks the rope still holds the eyes within its stopped length plus 0.1,
        // and the player has not landed.
        assertTrue(eyes(s.player).distanceTo(hook.func_213303_ch()) < hook.stoppedHookLength + 0.1)
        assertFalse(s.player.func_233570_aj_())
    }

    @Test
    fun `with realistic grappling the pull is 0 4 times as strong and adds to the player's momentum`() {
        val s = Session(pitch = -20f)
        val hook = s.anchored()
        val before = s.player.func_213303_ch()
        // The displacement of a tick is taken to be the carried velocity divided by 0.98 plus the
        // pull, so subtracting this leaves the pull alone.
        val momentum = s.player.func_213322_ci().scale(1 / 0.98)
        s.tick()
        val pull = s.player.func_213303_ch().subtract(before).subtract(momentum)
        // Unenchanted IRON: (0.8 + 1.2) * 0.4 = 0.8 blocks.
        assertEquals((0.8 + HookTier.IRON.getDragSpeedModifier(0)) * 0.4, pull.length(), 1e-6)
        // The pull points from the eyes where they were at the start of the tick toward the hook.
        assertTrue(pull.normalize().distanceTo(hook.func_213303_ch().subtract(eyes(s.player).subtract(s.player.func_213303_ch().subtract(before))).normalize()) < 1e-6)
    }

    @Test
    fun `a hanging player is not kicked for floating, a floating one without a hook is`() {
        val hanging = Session(pitch = -20f)
        val hook = hanging.anchored()
        hanging.tick(100)
        assertTrue(hook.isAlive)
        // 100 ticks hanging from the hook must not disconnect the player.
        assertNull(hanging.player.field_71135_a.disconnectReason)

        val floating = Session()
        // This player is set floating at y 70 with no hook.
        floating.player.func_189654_d(true)
        floating.player.setPositionAndRotation(0.5, 70.0, 0.5, 0f, 0f)
        floating.tick(80)
        // Not kicked after 80 ticks but kicked on the 81st, which pins the threshold between the
        // two.
        assertNull(floating.player.field_71135_a.disconnectReason)
        floating.tick()
        assertNotNull(floating.player.field_71135_a.disconnectReason)
    }

    @Test
    fun `a swinging player that hits the wall is hurt only with realistic wall damage`() {
        for (wallDamage in listOf(true, false)) {
            // Pitch -45 and a start at z 8.8, close to the wall at z 10, so the swing reaches the
            // wall within 10 ticks.
            val s = Session(pitch = -45f, z = 8.8)
            Host.config("realisticGrapplingWallDamage", wallDamage)
            s.anchored()
            s.tick(10)
            // Health falls below maximum exactly when realistic wall damage is on.
            assertEquals(wallDamage, s.player.health < s.player.maxHealth)
        }
    }

    @Test
    fun `the hook enchantments go to level 3 and apply to hooks only`() {
        Host.loader
        for (enchantment in listOf(GrappleHooks.pullSpeedEnchantment.get(), GrappleHooks.ropeDistanceEnchantment.get())) {
            assertEquals(3, enchantment.func_77325_b())
            assertTrue(enchantment.canApply(ItemStack(HookTier.GOLD.item().get())))
            // canApply accepts a hook of any tier tried here and refuses an unrelated item such as
            // an arrow.
            assertFalse(enchantment.canApply(ItemStack(Items.ARROW)))
        }
    }
}
