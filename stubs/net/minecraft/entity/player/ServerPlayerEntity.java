// Stand-in for Minecraft's net.minecraft.entity.player.ServerPlayerEntity.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayNetHandler field_71135_a;

    /**
     * Minecraft's constructor also takes the server, profile and interaction manager.
     */
    public ServerPlayerEntity(ServerWorld world, UUID id) {
        super(world, id);
    }

    public ServerPlayNetHandler getConnection() {
        return field_71135_a;
    }
}
