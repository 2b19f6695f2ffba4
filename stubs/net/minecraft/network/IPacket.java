// Stand-in for Minecraft's net.minecraft.network.IPacket.
package net.minecraft.network;

public interface IPacket<T extends INetHandler> {
    void func_148833_a(T handler);
}
