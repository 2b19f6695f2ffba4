// Stand-in for Minecraft's net.minecraft.client.entity.player.ClientPlayerEntity.
package net.minecraft.client.entity.player;

import java.util.UUID;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    public ClientPlayerEntity(ClientWorld world, UUID id) {
        super(world, id);
    }
}
