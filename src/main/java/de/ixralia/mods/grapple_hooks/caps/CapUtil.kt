/*
 * Adds an indexing operator to capability providers that returns the capability instance, or null
 * when absent.
 */
package de.ixralia.mods.grapple_hooks.caps

import net.minecraft.util.Direction
import net.minecraftforge.common.capabilities.Capability
import net.minecraftforge.common.capabilities.ICapabilityProvider

inline operator fun <reified T : Any> ICapabilityProvider.get(cap: Capability<T>, side: Direction? = null) = getCapability(cap, side).orElse(null)
