// Stand-in for Minecraft's net.minecraft.world.server.ServerWorld.
package net.minecraft.world.server;

import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.block.BlockState;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ServerWorld extends World {
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    private int ticks;

    public ServerWorld() {
        super(false);
    }

    public Entity getEntityByUuid(UUID id) {
        for (Entity e : entities.values()) {
            if (e.getUniqueID().equals(id)) return e;
        }
        return null;
    }

    private void sendToPlayers(IPacket<ClientPlayNetHandler> packet) {
        for (ServerPlayerEntity p : players) p.field_71135_a.netManager.sendPacket(packet);
    }

    @Override
    public boolean setBlockState(BlockPos pos, BlockState state) {
        super.setBlockState(pos, state);
        sendToPlayers(blockPacket(pos, state));
        return true;
    }

    /** Adds the entity, unless one with its UUID is here already, and sends its spawn packet to the players. */
    @Override
    public boolean func_217376_c(Entity entity) {
        if (getEntityByUuid(entity.getUniqueID()) != null) return false;
        super.func_217376_c(entity);
        sendToPlayers(castPacket(entity.func_213297_N()));
        return true;
    }

    /** Joins a player: its client learns the world's blocks and entities, and the player is added. */
    public void addNewPlayer(ServerPlayerEntity player) {
        player.field_70170_p = this;
        players.add(player);
        super.func_217376_c(player);
        blocks.forEach((pos, state) -> player.field_71135_a.netManager.sendPacket(blockPacket(pos, state)));
        for (Entity e : entities.values()) {
            if (e != player) player.field_71135_a.netManager.sendPacket(e.func_213297_N());
        }
    }

    @Override
    public void removeEntity(Entity entity) {
        super.removeEntity(entity);
        players.remove(entity);
        sendToPlayers(toCopy(entity, copy -> {
            copy.func_70106_y();
            copy.field_70170_p.removeEntity(copy);
        }));
    }

    /** Ticks the world, then the connections, then sends what changed: synced data, and positions at each type's interval. */
    @Override
    public void tick() {
        super.tick();
        ticks++;
        for (ServerPlayerEntity p : new ArrayList<>(players)) p.field_71135_a.tick();
        for (Entity e : entities.values()) {
            if (e instanceof ServerPlayerEntity) continue;
            if (e.getDataManager().isDirty()) {
                PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
                e.getDataManager().writeDirty(buf);
                sendToPlayers(toCopy(e, copy -> copy.getDataManager().readDirty(new PacketBuffer(buf.duplicate()))));
            }
            if (ticks % e.getType().getUpdateFrequency() == 0) {
                double x = e.func_226277_ct_(), y = e.func_226278_cu_(), z = e.func_226281_cx_();
                sendToPlayers(toCopy(e, copy -> copy.func_70107_b(x, y, z)));
            }
        }
    }

    private static IPacket<ClientPlayNetHandler> blockPacket(BlockPos pos, BlockState state) {
        // Packets here are lambdas run against the client's world, not data written and read back
        // as in Minecraft.
        return h -> h.getWorld().setBlockState(pos, state);
    }

    /** A packet that does the action to the client's copy of the entity, if the client has one. */
    private static IPacket<ClientPlayNetHandler> toCopy(Entity entity, Consumer<Entity> action) {
        int id = entity.func_145782_y();
        return h -> {
            Entity copy = h.getWorld().func_73045_a(id);
            if (copy != null) action.accept(copy);
        };
    }

    @SuppressWarnings("unchecked")
    private static IPacket<ClientPlayNetHandler> castPacket(IPacket<?> packet) {
        return (IPacket<ClientPlayNetHandler>) packet;
    }
}
