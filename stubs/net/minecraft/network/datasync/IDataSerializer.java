// Stand-in for Minecraft's net.minecraft.network.datasync.IDataSerializer.
package net.minecraft.network.datasync;

import net.minecraft.network.PacketBuffer;

/**
 * Lacks Minecraft's value-copying and key-making methods.
 */
public interface IDataSerializer<T> {
    void write(PacketBuffer buf, T value);

    T read(PacketBuffer buf);
}
