// Stand-in for Minecraft's net.minecraft.network.play.ServerPlayNetHandler.
package net.minecraft.network.play;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.*;
import net.minecraft.util.math.AxisAlignedBB;

public class ServerPlayNetHandler implements INetHandler {
    public final NetworkManager netManager;
    public ServerPlayerEntity player;
    private int field_147365_f;
    private String disconnectReason;

    public ServerPlayNetHandler(NetworkManager netManager, ServerPlayerEntity player) {
        this.netManager = netManager;
        this.player = player;
        player.field_71135_a = this;
    }

    /**
     * A player that is not moving down and has no block within about half a block below its feet
     * floats; past 80 such ticks in a row it is disconnected, unless it may fly.
     */
    public void tick() {
        AxisAlignedBB below = player.func_174813_aQ().grow(0.0625).func_72321_a(0.0, -0.55, 0.0);
        // Levitation, elytra gliding and the server's allow-flight option, which Minecraft checks,
        // are ignored here.
        boolean floating = player.func_213322_ci().field_72448_b >= -0.03125 && !player.field_71075_bZ.allowFlying
                && player.getRidingEntity() == null && !player.field_70170_p.getCollisionShapes(player, below).findAny().isPresent();
        if (!floating) {
            field_147365_f = 0;
        } else if (++field_147365_f > 80) {
            disconnect("Flying is not enabled on this server");
        }
    }

    public void disconnect(String reason) {
        disconnectReason = reason;
        netManager.closeChannel();
        player.field_70170_p.removeEntity(player);
        player.func_70106_y();
    }

    public String getDisconnectReason() {
        return disconnectReason;
    }
}
