/*
 * Sets up the mod. The companion holds deferred registers for entities, recipe serializers and
 * enchantments, plus the hook enchantment type. The constructor registers those registers and the
 * item register on the mod event bus, builds and registers a server config, and opens the network
 * channel. The config and channel fields can only be read after construction. The common-setup
 * handler registers the hook entity capability.
 */
package de.ixralia.mods.grapple_hooks

import de.ixralia.mods.grapple_hooks.caps.GrappleHookEntityCap
import de.ixralia.mods.grapple_hooks.config.GrappleHooksConfig
import de.ixralia.mods.grapple_hooks.ench.HookEnchantment
import de.ixralia.mods.grapple_hooks.recipe.HookPreservingRecipe
import kotlin.properties.Delegates
import net.minecraft.enchantment.Enchantment
import net.minecraft.enchantment.EnchantmentType
import net.minecraft.entity.EntityClassification
import net.minecraft.entity.EntityType
import net.minecraft.item.crafting.IRecipeSerializer
import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.common.capabilities.CapabilityManager
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.RegistryObject
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.fml.network.simple.SimpleChannel
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

/**
 * Forge creates one instance of this class on load. The MOD-bus subscriber annotation registers
 * the companion's static event methods on the mod event bus.
 */
@Mod(GrappleHooks.ID)
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
class GrappleHooks {

    companion object {
        const val ID = "grapple_hooks"

        /**
         * The predicate accepts only HookItem instances, so any other item fails this type's
         * check.
         */
        val hookEnchantmentType: EnchantmentType = EnchantmentType.create("${ID}_hook") { item -> item is HookItem }

        private val entityRegistry = DeferredRegister.create(ForgeRegistries.ENTITIES, ID)

        /**
         * The entity type is registered under "grappling_hook" with a tracking update interval of
         * 20 and no velocity updates.
         */
        val entityGrapplingHook: RegistryObject<EntityType<EntityGrappleHook>> = entityRegistry.register("grappling_hook") {
            EntityType.Builder.func_220322_a(::EntityGrappleHook, EntityClassification.MISC)
                    .setUpdateInterval(20)
                    .setShouldReceiveVelocityUpdates(false)
                    .func_220321_a(0.5F, 0.5F)
                    .func_206830_a("grappling_hook")
        }

        val recipeSerializers: DeferredRegister<IRecipeSerializer<*>> = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ID)

        val hookPreservingRecipe: RegistryObject<HookPreservingRecipe.Serializer> = recipeSerializers.register("hook_preserving", HookPreservingRecipe::Serializer)

        val enchantments: DeferredRegister<Enchantment> = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, ID)

        val pullSpeedEnchantment: RegistryObject<HookEnchantment> = enchantments.register("pull_speed") { HookEnchantment() }
        val ropeDistanceEnchantment: RegistryObject<HookEnchantment> = enchantments.register("rope_distance") { HookEnchantment() }

        /**
         * Reading this before the init block assigns it throws IllegalStateException.
         */
        var networkChannel: SimpleChannel by Delegates.notNull()

        /**
         * The init block sets this; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var config: GrappleHooksConfig

        @JvmStatic
        @SubscribeEvent
        fun commonInit(evt: FMLCommonSetupEvent) {
            // The default-instance factory always throws, so this capability has no usable default
            // instance and instances must be supplied when attached.
            CapabilityManager.INSTANCE.register(GrappleHookEntityCap::class.java, GrappleHookEntityCap.StorageImpl) { throw UnsupportedOperationException("Do not use this capability") }
        }

    }

    init {
        // Registering the registers during construction lets their RegistryObjects resolve when
        // the registry events fire.
        listOf(GrappleHooksItems.items, entityRegistry, recipeSerializers, enchantments).forEach { it.register(FMLJavaModLoadingContext.get().modEventBus) }

        // Every define must come before build() below, because the built spec only holds entries
        // defined up to that point.
        val configBuilder = ForgeConfigSpec.Builder()

        val entityHookingAllowed = configBuilder
                .comment("Should hooking entities be possible?")
                .define("allowEntityHooking", true)
        val playerHookingAllowed = configBuilder
                .comment("Do you want players to be able to be hooked")
                .define("allowPlayerHooking", true)
        val realisticGrapplingSpec = configBuilder
                .comment("""Should grapples use realistic dragging and such also apply realistic fall damage when being
                        hooked downwards?
                    """)
                .define("realisticGrappling", true)
        val applySwingDamage = configBuilder
                .comment("If realistic grappling is enabled, should players getting thrown against walls take damage?")
                .define("realisticGrapplingWallDamage", false)

        // The four values are passed in order: entity hooking, player hooking, realistic
        // grappling, wall damage.
        config = GrappleHooksConfig(entityHookingAllowed, playerHookingAllowed, realisticGrapplingSpec, applySwingDamage)

        // As a SERVER config, its values are only loaded when a world's server starts.
        ModLoadingContext.get().activeContainer.addConfig(ModConfig(ModConfig.Type.SERVER, configBuilder.build(), ModLoadingContext.get().activeContainer))

        networkChannel = createNetworkChannel()
    }

}
