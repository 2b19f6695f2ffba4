// Stand-in for Forge's net.minecraftforge.fml.network.NetworkRegistry.
package net.minecraftforge.fml.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        if (CHANNELS.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.put(name, channel);
        return channel;
    }

    public static boolean versionsAccepted() {
        // Each channel is tested only against its own version, which is true when none are
        // registered; Forge checks the versions the other side sends.
        return CHANNELS.values().stream().allMatch(SimpleChannel::acceptsOwnVersion);
    }

    public static void reset() {
        CHANNELS.clear();
    }
}
