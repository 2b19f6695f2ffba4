/*
 * Defines an abstract grapple item and its tiers, which differ in name, in the values of five
 * abstract getters and, for three tiers, an EPIC rarity. Using the item either launches a new
 * EntityGrapplingHook or calls setReturning on the current hook; the player's grapple capability
 * holds that hook between uses. Launching happens only on the server: addGrapple builds the hook
 * from the tier's values, stores it in the capability, spawns it and sends a GrappleShot message
 * to that player. Two overrides attach an empty NBTTagCompound to the stack, and use fails while
 * func_77978_p returns null.
 */
package de.ixralia.grapple_hooks.item;

import com.mojang.realmsclient.gui.ChatFormatting;

import de.ixralia.grapple_hooks.GrappleHooks;
import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;
import de.ixralia.grapple_hooks.network.MessageToClient;
import de.ixralia.grapple_hooks.server.IGrappleCapability;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;

public abstract class ItemGrapple extends Item {

    /**
     * Tier name as passed to the constructor, without the grapple_hooks_ prefix.
     */
    protected String name;

    /**
     * Stack size is capped at 1, and max damage comes from getDurability(), a subclass override
     * called before the subclass constructor body runs; it works because every tier returns a
     * constant.
     */
    public ItemGrapple(String name) {
        func_77655_b("grapple_hooks_" + name);
        func_77637_a(GrappleHooks.GRAPPLE_HOOKS_CREATIVE_TAB);
        func_77625_d(1);
        func_77656_e(getDurability());
        this.name = name;
        GameRegistry.registerItem(this, func_77658_a());
    }

    /**
     * Replaces any existing tag data with a new empty compound.
     */
    @Override
    public void func_77622_d(ItemStack stack, World worldIn, EntityPlayer playerIn) {
        stack.func_77982_d(new NBTTagCompound());
    }


    /**
     * Adds a compound only when func_77942_o reports none, so existing tag data is kept, unlike
     * func_77622_d, which replaces it unconditionally.
     */
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entity, int itemSlot, boolean isSelected) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
    }

    /**
     * Returns FAIL only when the stack has no compound; otherwise it returns SUCCESS whether a
     * hook was launched, recalled, or nothing happened because the player lacks the capability.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) return new ActionResult<>(EnumActionResult.FAIL, stack);
        if (player.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
            IGrappleCapability cap = player.getCapability(GrappleHooks.GRAPPLE_CAP, null);
            EntityGrapplingHook grapple = cap.getHook();
            // A new hook is launched when there is none, when the old one has field_70128_L set,
            // or when the player is closer than 5 to it while func_70093_af is true. For example,
            // at distance 3 with that flag set the hook is replaced; at distance 6 it is recalled
            // instead.
            if (grapple == null || grapple.field_70128_L || (grapple.func_70032_d(player) < 5 && player.func_70093_af())) {
                // Runs on both sides, so the old hook is flagged even where the server-only branch
                // below is skipped.
                if (grapple != null && !grapple.field_70128_L) {
                    grapple.field_70128_L = true;
                }
                // Spawning and damage happen only while field_72995_K is false; addGrapple casts
                // the player to EntityPlayerMP, so it must not be reached otherwise.
                if (!world.field_72995_K) {
                    addGrapple(world, player);
                    // Skipped while field_75098_d is set; otherwise each launch costs one point
                    // out of getDurability(), for example 1 of 30 for WoodenGrapple.
                    if (!player.field_71075_bZ.field_75098_d) {
                        stack.func_77972_a(1, player);
                    }
                }
            } else {
                // A live hook outside the replace conditions is recalled rather than replaced.
                grapple.setReturning();
            }
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    /**
     * If the player lacks the capability, the hook is constructed but is neither stored, spawned
     * nor announced.
     */
    public void addGrapple(World world, EntityPlayer player) {
        EntityGrapplingHook grapplingHook = new EntityGrapplingHook(world, player, this.getGrapplingDistance(), getGrapplingStrength(), getType(), getThrowingStrength());
        if (player.hasCapability(GrappleHooks.GRAPPLE_CAP, null)) {
            IGrappleCapability cap = player.getCapability(GrappleHooks.GRAPPLE_CAP, null);
            cap.setHook(grapplingHook);
            // The capability is updated before spawning, so getHook already returns this hook once
            // it is in the world.
            world.func_72838_d(grapplingHook);
            GrappleHooks.network.sendTo(new MessageToClient.GrappleShot(grapplingHook), (EntityPlayerMP) player);
        }
    }

    /**
     * The values from these getters are passed to the EntityGrapplingHook constructor, and the
     * first three also appear in the tooltip.
     */
    public abstract double getGrapplingDistance();

    public abstract double getGrapplingStrength();

    public abstract float getThrowingStrength();

    /**
     * Read once, in the constructor, as the item's max damage.
     */
    public abstract int getDurability();

    /**
     * Tier id passed to the hook. Ids run from 0 to 7, but Creative uses 6 and Iridium uses 7, so
     * the ids do not follow declaration order.
     */
    public abstract byte getType();

    /**
     * Adds three coloured lines; each translation key is formatted with its getter's value as the
     * argument.
     */
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> list, boolean advanced) {
        list.add(ChatFormatting.BLUE + I18n.func_135052_a("tooltip.grapple_hooks_grapple_distance_information.text", getGrapplingDistance()));
        list.add(ChatFormatting.RED + I18n.func_135052_a("tooltip.grapple_hooks_grappling_strength_information.text", getGrapplingStrength()));
        list.add(ChatFormatting.DARK_RED + I18n.func_135052_a("tooltip.grapple_hooks_grappling_throwing_power_information.text", getThrowingStrength()));
    }

    /**
     * Lowest tier: distance 7.5, strength 1.75, throw 1.0, durability 30.
     */
    public static class WoodenGrapple extends ItemGrapple {

        public WoodenGrapple() {
            super("Wooden Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 7.5D;
        }

        @Override
        public double getGrapplingStrength() {
            return 1.75;
        }

        @Override
        public float getThrowingStrength() {
            return 1.0F;
        }

        @Override
        public int getDurability() {
            return 30;
        }

        @Override
        public byte getType() {
            return 0;
        }
    }

    public static class StoneGrapple extends ItemGrapple {

        public StoneGrapple() {
            super("Stone Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 12.5D;
        }

        @Override
        public double getGrapplingStrength() {
            return 1.9;
        }

        @Override
        public float getThrowingStrength() {
            return 1.2F;
        }

        @Override
        public int getDurability() {
            return 60;
        }

        @Override
        public byte getType() {
            return 1;
        }
    }

    public static class IronGrapple extends ItemGrapple {

        public IronGrapple() {
            super("Iron Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 30D;
        }

        @Override
        public double getGrapplingStrength() {
            return 2;
        }

        @Override
        public float getThrowingStrength() {
            return 1.5F;
        }

        @Override
        public int getDurability() {
            return 300;
        }

        @Override
        public byte getType() {
            return 2;
        }
    }

    public static class DiamondGrapple extends ItemGrapple {

        public DiamondGrapple() {
            super("Diamond Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 40D;
        }

        @Override
        public double getGrapplingStrength() {
            return 2.5D;
        }

        @Override
        public float getThrowingStrength() {
            return 2F;
        }

        @Override
        public int getDurability() {
            return 2048;
        }

        @Override
        public byte getType() {
            return 3;
        }
    }

    /**
     * Longer reach than Diamond (55 vs 40) but far lower durability (100 vs 2048).
     */
    public static class GoldenGrapple extends ItemGrapple {

        public GoldenGrapple() {
            super("Golden Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 55D;
        }

        @Override
        public double getGrapplingStrength() {
            return 2.7D;
        }

        @Override
        public float getThrowingStrength() {
            return 2.3F;
        }

        @Override
        public int getDurability() {
            return 100;
        }

        @Override
        public byte getType() {
            return 4;
        }
    }

    public static class SpiderGrapple extends ItemGrapple {

        public SpiderGrapple() {
            super("Spider Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 60;
        }

        @Override
        public double getGrapplingStrength() {
            return 3D;
        }

        @Override
        public float getThrowingStrength() {
            return 3F;
        }

        @Override
        public int getDurability() {
            return 8000;
        }

        @Override
        public byte getType() {
            return 5;
        }

        @Override
        public EnumRarity func_77613_e(ItemStack stack) {
            return EnumRarity.EPIC;
        }
    }

    /**
     * Compared with Spider, it has a longer reach (75 vs 60) but lower strength (2.7 vs 3) and
     * durability (7500 vs 8000).
     */
    public static class IridiumGrapple extends ItemGrapple {

        public IridiumGrapple() {
            super("Iridium Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 75D;
        }

        @Override
        public double getGrapplingStrength() {
            return 2.7D;
        }

        @Override
        public float getThrowingStrength() {
            return 3F;
        }

        @Override
        public int getDurability() {
            return 7500;
        }

        @Override
        public byte getType() {
            return 7;
        }

        @Override
        public EnumRarity func_77613_e(ItemStack stack) {
            return EnumRarity.EPIC;
        }
    }

    public static class CreativeGrapple extends ItemGrapple {

        public CreativeGrapple() {
            super("Creative Grapple");
        }

        @Override
        public double getGrapplingDistance() {
            return 200;
        }

        @Override
        public double getGrapplingStrength() {
            return 4;
        }

        @Override
        public float getThrowingStrength() {
            return 3F;
        }

        @Override
        public int getDurability() {
            // Integer.MAX_VALUE as max damage makes the one point lost per launch negligible.
            return Integer.MAX_VALUE;
        }

        @Override
        public byte getType() {
            return 6;
        }

        @Override
        public EnumRarity func_77613_e(ItemStack stack) {
            return EnumRarity.EPIC;
        }
    }

}
