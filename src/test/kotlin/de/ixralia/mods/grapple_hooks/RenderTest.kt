/*
 * Renders one client frame with an anchored hook and inspects the vertices handed to each render
 * type. The hook's texture gets a single quad; the leash ends at the owner and its light runs from
 * the hook's sky light toward the owner's. The hook is read from the client player's capability,
 * so this also depends on the server having synced it.
 */
package de.ixralia.mods.grapple_hooks

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.IRenderTypeBuffer
import net.minecraft.client.renderer.LightTexture
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.WorldRenderer
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.entity.Entity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.vector.Vector3d
import net.minecraft.world.LightType
import net.minecraftforge.fml.client.registry.RenderingRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RenderTest {
    @Test
    fun `a frame draws the hook as a textured quad and a leash to its owner`() {
        val s = Session(pitch = -20f)
        s.anchored()
        // One more tick so the client has the anchored hook before rendering.
        s.tick()
        val client = Minecraft.getInstance()
        val hook = GrappleHookEntityCapOf(client)
        val manager = EntityRendererManager().also { RenderingRegistry.loadEntityRenderers(it) }
        val buffers = IRenderTypeBuffer.Impl()
        WorldRenderer.renderFrame(manager, client.world.allEntities, 1f, buffers)

        val quad = buffers.buffers[RenderType.func_228638_b_(ResourceLocation("grapple_hooks", "textures/entity/grapple_hook.png"))]!!.vertices
        // Four vertices in the texture's render type make exactly one quad.
        assertEquals(4, quad.size)
        val leash = buffers.buffers[RenderType.func_228649_h_()]!!.vertices
        // The leash is drawn as 192 vertices.
        assertEquals(2 * 24 * 4, leash.size)

        val owner = client.player
        val ownerEnd = owner.func_213303_ch().add(0.0, owner.func_174813_aQ().func_216360_c() / 1.2, 0.0)
        val hookEnd = hook.func_213303_ch().add(0.0, hook.func_213302_cg() / 2.0, 0.0)
        // Leash vertices are relative to the hook position, so the far end is the hook position
        // plus the offset from the hook's mid-height to the owner's attachment point.
        val expected = hook.func_213303_ch().add(ownerEnd.subtract(hookEnd))
        val last = leash.last()
        assertTrue(Vector3d(last.x.toDouble(), last.y.toDouble(), last.z.toDouble()).distanceTo(expected) < 0.05, "$last vs $expected")

        fun sky(e: Entity) = client.world.func_226658_a_(LightType.SKY, BlockPos(e.func_174824_e(1f)))
        assertEquals(LightTexture.func_228451_a_(0, sky(hook)), leash.first().light)
        // The last vertex is lit 23/24 of the way from hook to owner: with hook 10 and owner 15
        // that is 10 + 4.79, truncated to 14.
        assertEquals(LightTexture.func_228451_a_(0, (sky(hook) + 23 / 24f * (sky(owner) - sky(hook))).toInt()), last.light)
        // Without differing sky light the interpolation above would go untested.
        assertTrue(sky(hook) != sky(owner))
    }

    private fun GrappleHookEntityCapOf(client: Minecraft) = de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap.forPlayer(client.player).getEntity()!!
}
