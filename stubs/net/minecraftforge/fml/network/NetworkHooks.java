// Stand-in for Forge's net.minecraftforge.fml.network.NetworkHooks.
package net.minecraftforge.fml.network;

import io.netty.buffer.Unpooled;
import java.util.UUID;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.*;
import net.minecraft.network.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class NetworkHooks {
    /** Captures the entity as it is now; the client makes one of its type with the same id, place and additional data. */
    public static IPacket<?> getEntitySpawningPacket(Entity entity) {
        EntityType<?> type = entity.getType();
        int id = entity.func_145782_y();
        UUID uuid = entity.getUniqueID();
        Vector3d pos = entity.func_213303_ch();
        Vector3d motion = entity.func_213322_ci();
        float yaw = entity.field_70177_z, pitch = entity.field_70125_A;
        PacketBuffer data = new PacketBuffer(Unpooled.buffer());
        if (entity instanceof IEntityAdditionalSpawnData) ((IEntityAdditionalSpawnData) entity).writeSpawnData(data);
        // Forge sends a serialised message on its own channel; this packet is a lambda over the
        // values captured above.
        return (IPacket<ClientPlayNetHandler>) handler -> {
            Entity copy = type.create(handler.getWorld());
            copy.setEntityId(id);
            copy.setUniqueId(uuid);
            copy.setPositionAndRotation(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c, yaw, pitch);
            copy.func_213317_d(motion);
            if (copy instanceof IEntityAdditionalSpawnData) ((IEntityAdditionalSpawnData) copy).readSpawnData(new PacketBuffer(data.duplicate()));
            handler.getWorld().func_217376_c(copy);
        };
    }
}
