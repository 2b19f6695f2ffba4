// Stand-in for Minecraft's net.minecraft.server.integrated.IntegratedServer.
package net.minecraft.server.integrated;

import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.network.NetworkRegistry;

public class IntegratedServer {
    private final ServerWorld world = new ServerWorld();
    private final Minecraft client;

    public IntegratedServer(Minecraft client) {
        this.client = client;
        for (ModConfig config : ModLoader.get().getContainer().getConfigs()) {
            if (config.getType() == ModConfig.Type.SERVER) config.getSpec().load();
        }
    }

    public ServerWorld getWorld() {
        return world;
    }

    /**
     * Joins the client's player, made anew and read from its saved data if it has any; the login event
     * fires once it is in the world.
     */
    public ServerPlayerEntity login(UUID id, CompoundNBT saved, double x, double y, double z, float yaw, float pitch) {
        if (!NetworkRegistry.versionsAccepted()) throw new IllegalStateException("Network versions refused");
        ServerPlayerEntity player = new ServerPlayerEntity(world, id);
        player.setPositionAndRotation(x, y, z, yaw, pitch);
        if (saved != null) player.func_70020_e(saved);
        client.world = new ClientWorld();
        ClientPlayNetHandler clientHandler = new ClientPlayNetHandler(client.world);
        NetworkManager toClient = new NetworkManager(clientHandler);
        client.setConnection(toClient);
        new ServerPlayNetHandler(toClient, player);
        client.player = new ClientPlayerEntity(client.world, id);
        client.player.setEntityId(player.func_145782_y());
        client.player.setPositionAndRotation(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), player.field_70177_z, player.field_70125_A);
        client.world.func_217376_c(client.player);
        world.addNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** Saves the player, with its capabilities, and takes it out of the world. */
    public CompoundNBT logout(ServerPlayerEntity player) {
        // No logout event fires here, unlike Minecraft with Forge, which posts
        // PlayerLoggedOutEvent.
        CompoundNBT saved = player.func_189511_e(new CompoundNBT());
        world.removeEntity(player);
        player.field_71135_a.netManager.closeChannel();
        return saved;
    }

    /**
     * One server tick also runs one client tick here, while Minecraft runs the integrated server
     * on its own thread.
     */
    public void tick() {
        world.tick();
        client.runTick();
    }
}
