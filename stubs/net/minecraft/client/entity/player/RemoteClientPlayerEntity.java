// Stand-in for Minecraft's net.minecraft.client.entity.player.RemoteClientPlayerEntity.
package net.minecraft.client.entity.player;

import java.util.UUID;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class RemoteClientPlayerEntity extends PlayerEntity {
    public RemoteClientPlayerEntity(ClientWorld world, UUID id) {
        super(world, id);
    }
}
