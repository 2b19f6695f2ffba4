/*
 * Sets up the mod during Forge pre-initialisation. It opens a network channel for one
 * client-to-server message, builds eight grapple items and an iridium item, and registers the
 * event handler, the hook entity and the crafting recipes. It then reads the grapple settings from
 * the config file, runs the side-specific proxy and registers the grapple capability. Static
 * fields hold the items, the channel and the three allow flags, so other classes such as the hook
 * entity can read them once preInit has run. The recipes form an upgrade chain from the wooden
 * grapple to the iridium grapple.
 */
package de.ixralia.grapple_hooks;

import de.ixralia.grapple_hooks.capability.GrappleCapabilityStorage;
import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;
import de.ixralia.grapple_hooks.event.GrappleEventHandler;
import de.ixralia.grapple_hooks.item.BasicItem;
import de.ixralia.grapple_hooks.item.ItemGrapple;
import de.ixralia.grapple_hooks.network.MessageToServer;
import de.ixralia.grapple_hooks.network.MessageToServerHandler;
import de.ixralia.grapple_hooks.server.IGrappleCapability;
import de.ixralia.grapple_hooks.server.ServerProxy;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * MODID, NAME and VERSION feed this annotation, and MODID also names the network channel opened in
 * preInit.
 */
@Mod(modid = GrappleHooks.MODID, name = GrappleHooks.NAME, version = GrappleHooks.VERSION, acceptedMinecraftVersions = "[1.9]")
public class GrappleHooks {

    public static final String modid = "grapple_hooks";

    public static final String MODID = "grapple_hooks";

    public static final String name = "Grapple Hooks";

    public static final String NAME = "Grapple Hooks";

    public static final String version = "1.0.7";

    public static final String VERSION = "1.0.7";

    /**
     * Forge fills this field before preInit, picking the client or server class by the running
     * side; preInit reads it.
     */
    @SidedProxy(clientSide = "de.ixralia.grapple_hooks.client.ClientProxy", serverSide = "de.ixralia.grapple_hooks.server.ServerProxy")
    public static ServerProxy proxy;

    /**
     * Assigned in preInit, so it is null until that handler has run.
     */
    public static SimpleNetworkWrapper network;

    /**
     * Declared final and null; Forge fills it by reflection once IGrappleCapability is registered
     * at the end of preInit, so code that reads it must allow for null before then.
     */
    @CapabilityInject(IGrappleCapability.class)
    public static final Capability<IGrappleCapability> GRAPPLE_CAP = null;

    /**
     * All item fields stay null until preInit constructs them, and the recipes use them as
     * ingredients, so they must be built before the recipes.
     */
    public static Item WOODEN_GRAPPLE;
    public static Item STONE_GRAPPLE;
    public static Item IRON_GRAPPLE;
    public static Item GOLDEN_GRAPPLE;
    public static Item DIAMOND_GRAPPLE;
    public static Item IRIDIUM_GRAPPLE;
    public static Item SPIDER_GRAPPLE;
    public static Item CREATIVE_GRAPPLE;
    public static Item IRIDIUM;

    /**
     * Each flag defaults to true and is overwritten from the config in preInit; the hook entity
     * reads them when deciding which entity hits to ignore.
     */
    public static boolean allowGrapplingPlayers = true;
    public static boolean allowGrapplingEntities = true;
    public static boolean allowGrapplingItems = true;

    /**
     * IRON_GRAPPLE is read when the override runs, not when the tab is created here, so the
     * override sees the item that preInit assigns later.
     */
    public static CreativeTabs GRAPPLE_HOOKS_CREATIVE_TAB = new CreativeTabs("ItemGrapple Hooks Tab") {
        @Override
        public Item func_78016_d() {
            return IRON_GRAPPLE;
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Message id 0 binds MotionPress to its handler on the server side; ids on this channel
        // must stay unique.
        network = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        network.registerMessage(MessageToServerHandler.MotionPressHandler.class, MessageToServer.MotionPress.class, 0, Side.SERVER);

        // Built before the recipes, which use these items as both outputs and ingredients.
        WOODEN_GRAPPLE = new ItemGrapple.WoodenGrapple();
        STONE_GRAPPLE = new ItemGrapple.StoneGrapple();
        IRON_GRAPPLE = new ItemGrapple.IronGrapple();
        GOLDEN_GRAPPLE = new ItemGrapple.GoldenGrapple();
        DIAMOND_GRAPPLE = new ItemGrapple.DiamondGrapple();
        IRIDIUM_GRAPPLE = new ItemGrapple.IridiumGrapple();
        SPIDER_GRAPPLE = new ItemGrapple.SpiderGrapple();
        CREATIVE_GRAPPLE = new ItemGrapple.CreativeGrapple();
        IRIDIUM = new BasicItem("Iridium");

        MinecraftForge.EVENT_BUS.register(new GrappleEventHandler());
        // Registers the hook as mod entity id 0, with tracking range 200, update frequency 100 and
        // velocity updates sent.
        EntityRegistry.registerModEntity(EntityGrapplingHook.class, "GrapplingHookEntity", 0, this, 200, 100, true);
        GameRegistry.addShapedRecipe(new ItemStack(WOODEN_GRAPPLE), "WAW", "WDW", "WWW", 'W', Blocks.field_150344_f, 'A', Items.field_151032_g, 'D', Blocks.field_150367_z);
        // Each tier from stone to iridium is crafted from the previous grapple in the centre,
        // ringed by eight of one material.
        GameRegistry.addShapedRecipe(new ItemStack(STONE_GRAPPLE), "SSS", "SGS", "SSS", 'S', Blocks.field_150347_e, 'G', WOODEN_GRAPPLE);
        GameRegistry.addShapedRecipe(new ItemStack(IRON_GRAPPLE), "SSS", "SGS", "SSS", 'S', Items.field_151042_j, 'G', STONE_GRAPPLE);
        GameRegistry.addShapedRecipe(new ItemStack(GOLDEN_GRAPPLE), "SSS", "SGS", "SSS", 'S', Items.field_151043_k, 'G', IRON_GRAPPLE);
        GameRegistry.addShapedRecipe(new ItemStack(DIAMOND_GRAPPLE), "SSS", "SGS", "SSS", 'S', Items.field_151045_i, 'G', GOLDEN_GRAPPLE);
        GameRegistry.addShapedRecipe(new ItemStack(IRIDIUM_GRAPPLE), "SSS", "SGS", "SSS", 'S', IRIDIUM, 'G', DIAMOND_GRAPPLE);
        // One craft of eight outer blocks around one centre block yields four iridium.
        GameRegistry.addShapedRecipe(new ItemStack(IRIDIUM, 4), "SSS", "SGS", "SSS", 'S', Blocks.field_150339_S, 'G', Blocks.field_150484_ah);

        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.getInt("DUNGEON_CHEST: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("MINESHAFT_CORRIDOR: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("NETHER_FORTRESS: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("PYRAMID_DESERT_CHEST: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("PYRAMID_JUNGLE_CHEST: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("PYRAMID_JUNGLE_DISPENSER: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("STRONGHOLD_CORRIDOR: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("STRONGHOLD_CROSSING: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");
        config.getInt("STRONGHOLD_LIBRARY: ", "Iridium Grapple Chest Spawn Rate: 1 = very very rare, 10 = common, 20 = too much", 1, 1, 20000, "");

        // The arguments are name, category, default and comment, so a missing key is added with
        // the default true.
        allowGrapplingPlayers = config.getBoolean("Allow grappling players?: ", "Grapple Settings", true, "");
        allowGrapplingEntities = config.getBoolean("Allow grappling entities?: ", "Grapple Settings", true, "");
        allowGrapplingItems = config.getBoolean("Allow grappling items?: ", "Grapple Settings", true, "");

        // Saves only when reading added or corrected entries, so a first run writes a file holding
        // all the defaults.
        if (config.hasChanged()) config.save();

        proxy.preInit();

        // The default factory throws, so every instance has to come from a provider such as
        // GrappleCapabilityProvider.
        CapabilityManager.INSTANCE.register(IGrappleCapability.class, new GrappleCapabilityStorage(), () -> {
            throw new RuntimeException("internal");
        });
    }
}
