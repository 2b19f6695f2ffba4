// Stand-in for Minecraft's net.minecraft.nbt.ListNBT: an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes mixed tag types; Minecraft refuses them.
 */
public class ListNBT extends ArrayList<INBT> implements INBT {
    @Override
    public ListNBT func_74737_b() {
        ListNBT copy = new ListNBT();
        for (INBT tag : this) copy.add(tag.func_74737_b());
        return copy;
    }

    public ListNBT copy() {
        return func_74737_b();
    }

    /** The compound at the index, or an empty one. */
    public CompoundNBT getCompound(int index) {
        return index < size() && get(index) instanceof CompoundNBT ? (CompoundNBT) get(index) : new CompoundNBT();
    }
}
