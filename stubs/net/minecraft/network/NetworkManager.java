// Stand-in for Minecraft's net.minecraft.network.NetworkManager.
package net.minecraft.network;

import java.util.*;

public class NetworkManager {
    private final INetHandler receiver;
    private final Queue<IPacket<?>> inFlight = new ArrayDeque<>();
    private boolean open = true;

    public NetworkManager(INetHandler receiver) {
        this.receiver = receiver;
    }

    public void sendPacket(IPacket<?> packet) {
        // Packets sent after closing are dropped here; Minecraft queues them instead.
        if (open) inFlight.add(packet);
    }

    @SuppressWarnings("unchecked")
    public void processReceivedPackets() {
        for (IPacket<?> packet; (packet = inFlight.poll()) != null; ) ((IPacket<INetHandler>) packet).func_148833_a(receiver);
    }

    public void closeChannel() {
        open = false;
    }
}
