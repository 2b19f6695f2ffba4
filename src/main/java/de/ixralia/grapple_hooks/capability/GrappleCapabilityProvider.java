/*
 * Per-player capability object that is also its own provider. It keeps the player's current hook
 * entity in one field, returns itself only when asked for GRAPPLE_CAP and returns null for any
 * other capability.
 */
package de.ixralia.grapple_hooks.capability;

import de.ixralia.grapple_hooks.GrappleHooks;
import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;
import de.ixralia.grapple_hooks.server.IGrappleCapability;

import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class GrappleCapabilityProvider implements IGrappleCapability, ICapabilityProvider {

    EntityGrapplingHook hook;

    @Override
    public void setHook(EntityGrapplingHook hook) {
        this.hook = hook;
    }

    @Override
    public EntityGrapplingHook getHook() {
        return hook;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // The null check stops a null capability from matching while GRAPPLE_CAP has not yet been
        // injected.
        return GrappleHooks.GRAPPLE_CAP != null && GrappleHooks.GRAPPLE_CAP == capability;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (hasCapability(capability, facing)) {
            return (T) GrappleHooks.GRAPPLE_CAP.cast(this);
        }
        return null;
    }
}
