/*
 * Storage registered for the grapple capability. It writes no NBT and ignores anything it is given
 * to read, so the hook reference lives only in memory and is never saved.
 */
package de.ixralia.grapple_hooks.capability;

import de.ixralia.grapple_hooks.server.IGrappleCapability;

import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;

public class GrappleCapabilityStorage implements Capability.IStorage<IGrappleCapability> {
    @Override
    public NBTBase writeNBT(Capability<IGrappleCapability> capability, IGrappleCapability instance, EnumFacing side) {
        return null;
    }

    @Override
    public void readNBT(Capability<IGrappleCapability> capability, IGrappleCapability instance, EnumFacing side, NBTBase nbt) {

    }
}
