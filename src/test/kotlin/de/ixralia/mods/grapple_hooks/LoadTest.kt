/*
 * Checks what loading the mod registers on the host: the five hook items, the entity, the recipe
 * serializer, both enchantments, the default config values, the capability, the network channel
 * and the renderer. It also checks the creative tab's contents and icon, and that the sync message
 * reads back exactly what it wrote with and without an entity id.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import de.ixralia.mods.grapple_hooks.caps.GrappleHookSyncMessage
import de.ixralia.mods.grapple_hooks.client.EntityGrappleHookRenderer
import io.netty.buffer.Unpooled
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraft.util.ResourceLocation
import net.minecraftforge.fml.client.registry.RenderingRegistry
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LoadTest {
    private fun id(path: String) = ResourceLocation("grapple_hooks", path)

    @Test
    fun `loading registers the mod's entries, config, channel, capability and renderer`() {
        Host.server()
        // The registry yields the mod's items in registration order, which must follow HookTier
        // order.
        assertEquals(listOf("wood", "stone", "iron", "gold", "diamond").map { id("hook_$it") },
                ForgeRegistries.ITEMS.values.map { it.registryName }.filter { it.namespace == "grapple_hooks" })
        assertTrue(ForgeRegistries.ENTITIES.containsKey(id("grappling_hook")))
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(id("hook_preserving")))
        assertTrue(ForgeRegistries.ENCHANTMENTS.containsKey(id("pull_speed")) && ForgeRegistries.ENCHANTMENTS.containsKey(id("rope_distance")))
        with(GrappleHooks.config) {
            // Defaults: entity and player hooking and realistic grappling on, swing wall damage
            // off.
            assertEquals(listOf(true, true, true, false), listOf(isEntityHookingAllowed, isPlayerHookingAllowed, useRealisticGrappling, applySwingDamage))
        }
        assertEquals("net.minecraftforge.common.capabilities.Capability", GrappleHookEntityCap.cap.javaClass.name)
        val buf = GrappleHooks.networkChannel.encode(GrappleHookSyncMessage(7))
        // The channel writes its message index first, so 0 means the sync message is the first
        // type registered on it.
        assertEquals(0, buf.readByte().toInt())
        assertTrue(EntityRendererManager().also { RenderingRegistry.loadEntityRenderers(it) }.renderers[GrappleHooks.entityGrapplingHook.get()] is EntityGrappleHookRenderer)
    }

    @Test
    fun `the creative tab lists the hooks in tier order under a diamond hook`() {
        Host.loader
        val group = GrappleHooksItems.group
        val items = NonNullList.create<ItemStack>().also { group.func_78018_a(it) }
        assertEquals(HookTier.values().map { it.item().get() }, items.map { it.func_77973_b() })
        assertEquals(HookTier.DIAMOND.item().get(), group.func_78016_d().func_77973_b())
        // The tab's label is the mod id.
        assertEquals("grapple_hooks", group.func_200300_c())
        // The hook enchantment type must be listed, so the tab can offer the hook enchantments.
        assertTrue(group.relevantEnchantmentTypes.contains(GrappleHooks.hookEnchantmentType))
    }

    @Test
    fun `the sync message reads back what it wrote, with and without an id`() {
        for (id in listOf(42, null)) {
            val buf = Unpooled.buffer()
            GrappleHookSyncMessage(id).write(buf)
            // The sizes fix the wire format: 1 byte when the id is null, 5 when present.
            assertEquals(if (id == null) 1 else 5, buf.readableBytes())
            val read = GrappleHookSyncMessage.read(buf)
            val again = Unpooled.buffer().also { read.write(it) }
            // Write, read and write again must give the same bytes as a fresh write of the same
            // id.
            assertEquals(Unpooled.buffer().also { GrappleHookSyncMessage(id).write(it) }, again)
            assertFalse(buf.isReadable)
        }
        // fromName compares against constant names such as WOOD, not the lowercase ids, and
        // returns null for any name it does not know.
        assertNull(HookTier.fromName("bronze"))
    }
}
