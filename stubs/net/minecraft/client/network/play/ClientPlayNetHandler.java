// Stand-in for Minecraft's net.minecraft.client.network.play.ClientPlayNetHandler.
package net.minecraft.client.network.play;

import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.INetHandler;

public class ClientPlayNetHandler implements INetHandler {
    private final ClientWorld world;

    public ClientPlayNetHandler(ClientWorld world) {
        this.world = world;
    }

    public ClientWorld getWorld() {
        return world;
    }
}
