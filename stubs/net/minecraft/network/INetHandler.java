// Stand-in for Minecraft's net.minecraft.network.INetHandler.
package net.minecraft.network;

public interface INetHandler {
}
