/*
 * Exposes four boolean settings as read-only properties. Each getter calls get() on its
 * ForgeConfigSpec value every time it is read, so callers always see the current setting rather
 * than one captured when the object was built.
 */
package de.ixralia.mods.grapple_hooks.config

import net.minecraftforge.common.ForgeConfigSpec

class GrappleHooksConfig(
    private val isEntityHookingAllowedSpec: ForgeConfigSpec.BooleanValue,
    private val isPlayerHookingAllowedSpec: ForgeConfigSpec.BooleanValue,
    private val useRealisticGrapplingSpec: ForgeConfigSpec.BooleanValue,
    private val applySwingDamageSpec: ForgeConfigSpec.BooleanValue
) {
    val isEntityHookingAllowed: Boolean get() = isEntityHookingAllowedSpec.get()
    val isPlayerHookingAllowed: Boolean get() = isPlayerHookingAllowedSpec.get()
    val useRealisticGrappling: Boolean get() = useRealisticGrapplingSpec.get()

    val applySwingDamage: Boolean get() = applySwingDamageSpec.get()
}
