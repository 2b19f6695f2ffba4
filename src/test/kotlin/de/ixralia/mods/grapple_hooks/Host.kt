package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import java.util.UUID
import net.minecraft.block.Blocks
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.server.integrated.IntegratedServer
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.fml.ModLoader

/** The mod loaded once, as the host loads it, and a fresh singleplayer session for each test. */
object Host {
    /**
     * Loaded once per run; tests touch it first so registries and config exist before anything is
     * built.
     */
    val loader: ModLoader by lazy { ModLoader.load(Dist.CLIENT) }

    fun server(): IntegratedServer {
        loader
        return IntegratedServer(Minecraft())
    }

    /** Sets a SERVER config option through the host's config value. */
    fun config(path: String, value: Boolean) {
        // single throws unless exactly one config value has this path, and the cast throws for a
        // non-boolean option.
        loader.container.configs.flatMap { it.spec.values }.single { it.path == path }.let { (it as net.minecraftforge.common.ForgeConfigSpec.BooleanValue).set(value) }
    }
}

/**
 * A level of 0 adds no enchantment, so enchanted(tier) alone gives a plain stack.
 */
fun enchanted(tier: HookTier, pullSpeed: Int = 0, ropeLength: Int = 0) = ItemStack(tier.item().get()).apply {
    if (pullSpeed > 0) addEnchantment(GrappleHooks.pullSpeedEnchantment.get(), pullSpeed)
    if (ropeLength > 0) addEnchantment(GrappleHooks.ropeDistanceEnchantment.get(), ropeLength)
}

/** A session with a stone floor at y 63 and a stone wall at z = 10, and a player at the origin facing it. */
class Session(pitch: Float = 0f, wall: Boolean = true, z: Double = 0.5) {
    val server = Host.server()
    val world = server.world

    init {
        for (x in -4..4) {
            for (z in -2..12) world.setBlockState(BlockPos(x, 63, z), Blocks.STONE.defaultState)
            // The wall is twelve blocks high, from y 64 to 75, across x -4 to 4.
            if (wall) for (y in 64..75) world.setBlockState(BlockPos(x, y, 10), Blocks.STONE.defaultState)
        }
    }

    /**
     * Declared after init, so the floor and wall exist before the player logs in.
     */
    val player: ServerPlayerEntity = server.login(UUID.randomUUID(), null, 0.5, 64.0, z, 0f, pitch)

    fun cap(p: ServerPlayerEntity = player) = GrappleHookEntityCap.forPlayer(p)

    fun hook() = cap().getEntity()

    fun rightClick(tier: HookTier, stack: ItemStack = ItemStack(tier.item().get())) {
        // The held stack is replaced only when its item differs, so repeated clicks act on one
        // stack and its damage.
        if (player.func_184586_b(Hand.MAIN_HAND).isEmpty || player.func_184586_b(Hand.MAIN_HAND).func_77973_b() != stack.func_77973_b()) player.setHeldItem(Hand.MAIN_HAND, stack)
        player.func_184586_b(Hand.MAIN_HAND).func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND)
    }

    /** Throws a hook and ticks until it has anchored. */
    fun anchored(tier: HookTier = HookTier.IRON, stack: ItemStack = ItemStack(tier.item().get())): EntityGrappleHook {
        rightClick(tier, stack)
        val hook = hook()!!
        // check fails with an exception if the hook has not anchored within 60 ticks.
        check(tickUntil { hook.isDragging })
        return hook
    }

    fun tick(n: Int = 1) = repeat(n) { server.tick() }

    /**
     * done is checked before each tick and once after the last, so it may already hold at tick 0;
     * false after max ticks.
     */
    fun tickUntil(max: Int = 60, done: () -> Boolean): Boolean {
        repeat(max) {
            if (done()) return true
            server.tick()
        }
        return done()
    }
}
