/*
 * Hooks into client setup on the mod event bus and binds EntityGrappleHookRenderer to the
 * grappling hook entity type, so client-side hooks get drawn.
 */
package de.ixralia.mods.grapple_hooks.client

import de.ixralia.mods.grapple_hooks.GrappleHooks
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.client.registry.RenderingRegistry
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent

/**
 * Dist.CLIENT limits this subscriber to the client side, where the renderer classes exist.
 */
@Mod.EventBusSubscriber(Dist.CLIENT, modid = "grapple_hooks", bus = Mod.EventBusSubscriber.Bus.MOD)
object ClientEventHandler {

    @JvmStatic
    @SubscribeEvent
    fun register(event: FMLClientSetupEvent) {
        RenderingRegistry.registerEntityRenderingHandler(GrappleHooks.entityGrapplingHook.get()) {
            EntityGrappleHookRenderer(it)
        }
        // Also registers this object on the Forge game event bus; that only happens once client
        // setup has fired.
        MinecraftForge.EVENT_BUS.register(this)
    }
}
