// Stand-in for Minecraft's net.minecraft.client.Minecraft.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.NetworkManager;

public class Minecraft {
    private static Minecraft instance;

    public ClientPlayerEntity player;
    public ClientWorld world;
    private NetworkManager connection;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setConnection(NetworkManager fromServer) {
        connection = fromServer;
    }

    public void execute(Runnable work) {
        tasks.add(work);
    }

    public void runTick() {
        if (connection != null) connection.processReceivedPackets();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (world != null) world.tick();
    }
}
