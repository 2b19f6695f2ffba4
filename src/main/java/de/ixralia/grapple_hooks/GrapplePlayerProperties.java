/*
 * Keeps per-player grappling state under one key: the current hook entity, two circle angles and a
 * starting height. register attaches a fresh instance and get fetches it back by the same key with
 * a cast. Only the hook is saved, as a string identifier, which is resolved back to an entity in
 * the player's world on load. The angles and startY live in memory only.
 */
package de.ixralia.grapple_hooks;

import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.IExtendedEntityProperties;

public class GrapplePlayerProperties implements IExtendedEntityProperties {

    /**
     * Shared key for register and get; changing it on one side would make get miss the stored
     * properties.
     */
    public final static String EXT_PROP_NAME = "ExtendedPlayerGrapple";

    private final EntityPlayer player;

    private EntityGrapplingHook hook;
    private double circleAngleX;
    private double circleAngleZ;
    private double startY;

    public GrapplePlayerProperties(EntityPlayer player) {
        this.player = player;
    }

    public static void register(EntityPlayer player) {
        player.registerExtendedProperties(GrapplePlayerProperties.EXT_PROP_NAME, new GrapplePlayerProperties(player));
    }

    public static GrapplePlayerProperties get(EntityPlayer player) {
        return (GrapplePlayerProperties) player.getExtendedProperties(EXT_PROP_NAME);
    }

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        compound.func_74778_a("HookUUID", hook == null ? "" : hook.func_110124_au().toString());
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        WorldServer world = (WorldServer) player.field_70170_p;
        // The stored string is parsed with UUID.fromString and looked up in the player's world, so
        // a non-empty value must be a well-formed UUID.
        String hookUUID = compound.func_74779_i("HookUUID");
        // An empty string is saved when the player had no hook
        hook = hookUUID.isEmpty() ? null : (EntityGrapplingHook) world.func_175733_a(UUID.fromString(hookUUID));
    }

    public void init(Entity entity, World world) {

    }


    public EntityGrapplingHook getHook() {
        return hook;
    }

    public void setHook(EntityGrapplingHook hook) {
        this.hook = hook;
    }

    public void setCircleAngleX(double circleAngleX) {
        this.circleAngleX = circleAngleX;
    }

    public double getCircleAngleX() {
        return circleAngleX;
    }

    /**
     * Java's % keeps the sign of the dividend, so the angle stays within (-2π, 2π). For example,
     * 6.0 + 0.5 = 6.5 becomes about 0.2168, while a negative sum stays negative.
     */
    public void addCircleAngleX(double amt) {
        this.circleAngleX += amt;
        this.circleAngleX %= Math.PI * 2;
    }

    public void setCircleAngleZ(double circleAngleZ) {
        this.circleAngleZ = circleAngleZ;
    }

    public double getCircleAngleZ() {
        return circleAngleZ;
    }

    /**
     * Wraps the same way as addCircleAngleX.
     */
    public void addCircleAngleZ(double amt) {
        this.circleAngleZ += amt;
        this.circleAngleZ %= Math.PI * 2;
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public double getStartY() {
        return startY;
    }
}
