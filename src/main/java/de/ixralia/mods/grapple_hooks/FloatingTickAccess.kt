@file:Mod.EventBusSubscriber(modid = "grapple_hooks", bus = Mod.EventBusSubscriber.Bus.FORGE)

package de.ixralia.mods.grapple_hooks

import net.minecraft.network.play.ServerPlayNetHandler
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.common.ObfuscationReflectionHelper

/**
 * Only writing is supported; the value is set through [FloatingTickAccess].
 */
var ServerPlayNetHandler.floatingTickCount: Int
    get() = throw UnsupportedOperationException()
    inline set(value) {
        FloatingTickAccess.setFloatingTickCount(this, value)
    }

object FloatingTickAccess {
    /** Sets the handler's private count of ticks its player has floated, which kicks the player past 80. */
    fun setFloatingTickCount(handler: ServerPlayNetHandler, value: Int) {
        ObfuscationReflectionHelper.setPrivateValue(ServerPlayNetHandler::class.java, handler, value, "field_147365_f")
    }
}
