/*
 * Covers the hook's life across logout, login and the client. At logout the player's saved data
 * carries the hook, which is then removed; login respawns an equal hook owned by the new player
 * object. Loaded data is kept until a login respawns it, even through a lookup and another save.
 * Data that is not a hook respawns no hook. The last test checks the client's copy of a player's
 * hook and that it goes when the server's hook does.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SaveAndSyncTest {
    @Test
    fun `a player's hook is saved at logout and respawned at login`() {
        val s = Session(pitch = -20f)
        val hook = s.anchored(HookTier.GOLD, enchanted(HookTier.GOLD, pullSpeed = 1, ropeLength = 3))
        // Waits until the hook has stopped so stoppedHookLength has a settled value to save.
        assertTrue(s.tickUntil { hook.isHookStopped() })
        val saved = s.server.logout(s.player)
        // The hook is removed on the tick after logout, not at logout.
        s.tick()
        assertFalse(hook.isAlive)

        val player = s.server.login(s.player.uniqueID, saved, 0.0, 0.0, 0.0, 0f, 0f)
        val again = s.cap(player).getEntity()!!
        assertNotSame(hook, again)
        // Tier, levels, flags, rope length and position all survive the round trip.
        assertEquals(listOf(HookTier.GOLD, 1, 3, true, false, hook.stoppedHookLength, hook.func_213303_ch()),
                listOf(again.tier, again.pullSpeedLevel, again.additionalRangeLevel, again.isDragging, again.isReturning, again.stoppedHookLength, again.func_213303_ch()))
        assertSame(player, again.func_234616_v_())
        s.tick(20)
        assertTrue(again.isAlive)
        assertFalse(player.func_233570_aj_())
        // After 20 ticks the player still hangs: 1.62 is the eye height, and the eyes stay within
        // one block of the hook.
        assertTrue(player.func_213303_ch().add(0.0, 1.62, 0.0).distanceTo(again.func_213303_ch()) < 1.0)
    }

    @Test
    fun `loaded hook data outlives a lookup and a save until login respawns it`() {
        val s = Session(pitch = -20f)
        val hook = s.anchored()
        val saved = s.server.logout(s.player)
        s.tick()
        val player = s.server.login(s.player.uniqueID, null, 0.0, 64.0, 0.0, 0f, 0f)
        // Loading saved data into a player that is already logged in does not spawn the hook.
        player.func_70020_e(saved)
        assertNull(s.cap(player).getEntity())
        // The data loaded above is still there after that lookup and another logout, and this
        // login spawns the hook at its old position.
        val again = s.server.login(s.player.uniqueID, s.server.logout(player), 0.0, 64.0, 0.0, 0f, 0f)
        assertEquals(hook.func_213303_ch(), s.cap(again).getEntity()?.func_213303_ch())
    }

    @Test
    fun `saved hook data that is not a hook leaves no hook`() {
        val s = Session()
        // Registered once per loader so Target data can be saved and loaded as an entity.
        if (!ForgeRegistries.ENTITIES.containsKey(ResourceLocation("grapple_hooks_test", "target"))) {
            ForgeRegistries.ENTITIES.register(Target.type.setRegistryName(ResourceLocation("grapple_hooks_test", "target")))
        }
        val target = CompoundNBT().also { Target(Target.type, s.world).writeUnlessPassenger(it) }
        val saved = s.player.func_189511_e(CompoundNBT())
        // Puts Target data where the capability keeps its hook, under grapple_data inside
        // ForgeCaps.
        saved.getCompound("ForgeCaps").getCompound(GrappleHookEntityCap.id.toString()).put("grapple_data", target)
        s.server.logout(s.player)
        val player = s.server.login(s.player.uniqueID, saved, 0.0, 64.0, 0.0, 0f, 0f)
        assertNull(s.cap(player).getEntity())
        // The loaded Target is still spawned in the world, but the capability does not take it as
        // a hook.
        assertTrue(s.world.allEntities.any { it is Target })
    }

    @Test
    fun `the client learns which hook is its player's, with its owner, tier, levels and velocity`() {
        val s = Session()
        s.rightClick(HookTier.DIAMOND, enchanted(HookTier.DIAMOND, pullSpeed = 3, ropeLength = 2))
        val hook = s.hook()!!
        // One tick lets the sync message reach the client.
        s.tick()
        val client = Minecraft.getInstance()
        val copy = GrappleHookEntityCap.forPlayer(client.player).getEntity()!!
        assertNotSame(hook, copy)
        assertSame(client.world, copy.field_70170_p)
        // Matching entity ids tie the client copy to the server hook.
        assertEquals(listOf(HookTier.DIAMOND, 3, 2, hook.func_145782_y()), listOf(copy.tier, copy.pullSpeedLevel, copy.additionalRangeLevel, copy.func_145782_y()))
        assertSame(client.player, copy.func_234616_v_())
        assertTrue(copy.func_213303_ch().distanceTo(hook.func_213303_ch()) < 1e-3)
        assertTrue(copy.func_213322_ci().distanceTo(hook.func_213322_ci()) < 1e-3)

        s.rightClick(HookTier.DIAMOND)
        assertTrue(s.tickUntil { !hook.isAlive })
        // One extra tick lets the removal reach the client before its capability and copy are
        // checked.
        s.tick()
        assertNull(GrappleHookEntityCap.forPlayer(client.player).getEntity())
        assertFalse(copy.isAlive)
    }
}
