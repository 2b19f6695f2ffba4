// Stand-in for Minecraft's net.minecraft.client.main.Main.
package net.minecraft.client.main;

import java.nio.file.Paths;
import java.util.UUID;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.data.DataGenerator;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.*;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.GatherDataEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Unlike Minecraft's client entry point, which parses launch options and opens the game, this
     * stub does one of two things. Given the arguments data and an output folder, it runs data
     * generation. Otherwise it runs a scripted test: it right-clicks with the mod's hook item in
     * front of a stone wall, then prints the hook and player state for 40 server ticks.
     */
    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("data")) {
            runData(args[1]);
            return;
        }
        ModLoader loader = ModLoader.load(Dist.CLIENT);
        System.out.println("Loaded mod " + loader.getContainer().getModId() + ": " + ForgeRegistries.ITEMS.getValues().stream().filter(i -> i.getRegistryName().getNamespace().equals(loader.getContainer().getModId())).count() + " items");

        IntegratedServer server = new IntegratedServer(new Minecraft());
        ServerWorld world = server.getWorld();
        buildWall(world);
        ServerPlayerEntity player = server.login(UUID.randomUUID(), null, 0.5, 64.0, 0.5, 0.0F, -20.0F);
        Item hook = ForgeRegistries.ITEMS.getValue(new ResourceLocation(loader.getContainer().getModId(), "hook_iron"));
        player.setHeldItem(Hand.MAIN_HAND, new ItemStack(hook));
        System.out.println("Player at " + player.func_213303_ch() + " faces a stone wall at z=10, holding " + hook + "; right-click");
        player.func_184586_b(Hand.MAIN_HAND).func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND);
        Object cap = player.getCapability(CapabilityManager.INSTANCE.getCapability(capabilityType()), null).orElse(null);
        for (int tick = 1; tick <= 40; tick++) {
            server.tick();
            Object hookEntity = cap.getClass().getMethod("getEntity").invoke(cap);
            System.out.println("tick " + tick + ": " + describe(hookEntity) + " | player " + player.func_213303_ch() + " on ground " + player.func_233570_aj_());
        }
        System.out.println("Hook stack damage: " + player.func_184586_b(Hand.MAIN_HAND).func_77952_i());
    }

    private static Class<?> capabilityType() throws ClassNotFoundException {
        return Class.forName("de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap");
    }

    private static String describe(Object hook) throws ReflectiveOperationException {
        if (hook == null) return "no hook";
        Class<?> c = hook.getClass();
        return "hook " + c.getMethod("func_213303_ch").invoke(hook)
                + " dragging " + c.getMethod("isDragging").invoke(hook)
                + " rope " + c.getMethod("getStoppedHookLength").invoke(hook);
    }

    private static void buildWall(ServerWorld world) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -2; z <= 12; z++) world.setBlockState(new BlockPos(x, 63, z), Blocks.STONE.getDefaultState());
            for (int y = 64; y <= 75; y++) world.setBlockState(new BlockPos(x, y, 10), Blocks.STONE.getDefaultState());
        }
    }

    private static void runData(String output) throws Exception {
        ModLoader loader = ModLoader.load(Dist.DEDICATED_SERVER);
        DataGenerator generator = new DataGenerator(Paths.get(output));
        loader.getContainer().getEventBus().post(new GatherDataEvent(generator, new ExistingFileHelper()));
        generator.run();
        System.out.println("Data written to " + generator.getOutputFolder());
    }
}
