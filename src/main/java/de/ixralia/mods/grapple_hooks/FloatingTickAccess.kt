@file:Mod.EventBusSubscriber(modid = "grapple_hooks", bus = Mod.EventBusSubscriber.Bus.FORGE)

package de.ixralia.mods.grapple_hooks

import net.minecraft.network.play.ServerPlayNetHandler
import net.minecraftforge.fml.common.Mod

/**
 * Only writing is supported; the value is set through [FloatingTickAccess].
 */
var ServerPlayNetHandler.floatingTickCount: Int
    get() = throw UnsupportedOperationException()
    inline set(value) {
        FloatingTickAccess.setFloatingTickCount(this, value)
    }
