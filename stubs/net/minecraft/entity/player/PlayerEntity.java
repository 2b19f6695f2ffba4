// Stand-in for Minecraft's net.minecraft.entity.player.PlayerEntity.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.client.entity.player.RemoteClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    protected PlayerEntity(World world, UUID id) {
        super(EntityType.PLAYER, world);
        setUniqueId(id);
    }

    /**
     * Fixed for every pose here; Minecraft's lowers it for crouching, sleeping and swimming.
     */
    @Override
    protected float getStandingEyeHeight(Pose pose, EntitySize size) {
        return 1.62F;
    }

    public ItemStack func_184586_b(Hand hand) {
        return hand == Hand.MAIN_HAND ? mainHand : offHand;
    }

    public void setHeldItem(Hand hand, ItemStack stack) {
        if (hand == Hand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /**
     * Registers no tracked data, unlike Minecraft's.
     */
    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(CompoundNBT compound) {
        // Only this flag is read, from a Creative key; Minecraft's reads the inventory and an
        // abilities compound.
        field_71075_bZ.field_75098_d = compound.getBoolean("Creative");
    }

    @Override
    protected void func_213281_b(CompoundNBT compound) {
        compound.putBoolean("Creative", field_71075_bZ.field_75098_d);
    }

    /** Another player's client makes a copy of this player. */
    @Override
    public IPacket<?> func_213297_N() {
        int id = func_145782_y();
        UUID uuid = getUniqueID();
        double x = func_226277_ct_(), y = func_226278_cu_(), z = func_226281_cx_();
        return (IPacket<ClientPlayNetHandler>) handler -> {
            RemoteClientPlayerEntity copy = new RemoteClientPlayerEntity(handler.getWorld(), uuid);
            copy.setEntityId(id);
            copy.setPositionAndRotation(x, y, z, field_70177_z, field_70125_A);
            handler.getWorld().func_217376_c(copy);
        };
    }
}
