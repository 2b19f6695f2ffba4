/*
 * Forge event subscribers that attach a grapple capability to player entities and act on a
 * player's stored hook when the player logs out, dies, or ends a tick without an ItemGrapple in
 * the main hand. Logout and death share finishGrappleStuff. The tick handler repeats the same hook
 * check and also resets an ability flag. Each handler first checks hasCapability, so entities
 * without the capability are ignored.
 */
package de.ixralia.grapple_hooks.event;

import de.ixralia.grapple_hooks.GrappleHooks;
import de.ixralia.grapple_hooks.capability.GrappleCapabilityProvider;
import de.ixralia.grapple_hooks.item.ItemGrapple;
import de.ixralia.grapple_hooks.server.IGrappleCapability;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class GrappleEventHandler {

    @SubscribeEvent
    public void registerPlayerCapability(AttachCapabilitiesEvent.Entity event) {
        // Non-player entities get nothing, so hasCapability is false for them in the handlers
        // below.
        if (event.getEntity() instanceof EntityPlayer) {
            // A new provider is created for each player, so every player holds separate hook
            // state.
            event.addCapability(new ResourceLocation("grapple_hooks", "GrappleCapability"), new GrappleCapabilityProvider());
        }
    }

    @SubscribeEvent
    public void playerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        finishGrappleStuff(event.player);
    }

    @SubscribeEvent
    public void playerDeath(LivingDeathEvent event) {
        // LivingDeathEvent fires for any living entity, so non-players are filtered out before the
        // cast.
        if (event.getEntity() instanceof EntityPlayer) {
            EntityPlayer player = ((EntityPlayer) event.getEntity());
            finishGrappleStuff(player);
        }
    }

    /**
     * Calls func_70106_y on the stored hook if one is set; the capability itself is not changed
     * here.
     */
    private void finishGrappleStuff(EntityPlayer player) {
        if (player.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
            IGrappleCapability cap = player.getCapability(GrappleHooks.GRAPPLE_CAP, null);
            if (cap.getHook() != null) {
                cap.getHook().func_70106_y();
            }
        }
    }

    @SubscribeEvent
    public void playerUpdate(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so returning on START makes the
        // check run once per tick.
        if (event.phase == TickEvent.Phase.START) return;
        EntityPlayer player = event.player;
        if (player.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
            IGrappleCapability cap = player.getCapability(GrappleHooks.GRAPPLE_CAP, null);
            // A null main-hand stack or any non-grapple item counts as not holding a grapple; the
            // null test must come first, or func_77973_b would be called on null.
            if (player.func_184586_b(EnumHand.MAIN_HAND) == null ||
                    !(player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() instanceof ItemGrapple)) {
                if (cap.getHook() != null) {
                    cap.getHook().func_70106_y();
                }
                // Players allowed to fly (field_75101_c) keep their field_75100_b flag; for everyone
                // else it is forced false on each tick without a grapple.
                if (!player.field_71075_bZ.field_75101_c) {
                    player.field_71075_bZ.field_75100_b = false;
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void modelBakeEvent(ModelBakeEvent event) {

    }
}
