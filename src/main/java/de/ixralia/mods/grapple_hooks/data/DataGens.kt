/*
 * Generates the mod's data files when the MOD event bus posts a GatherDataEvent. gather builds one
 * item-model, one en_us language and one recipe provider from the event's generator and hands each
 * of them to that generator. Recipes emits a shaped recipe for the wooden hook, plus one upgrade
 * recipe for each pair of adjacent hook tiers, routed through HookPreservingRecipe.DataGenRepr.
 * ItemModels writes one model per HookTier value.
 */
package de.ixralia.mods.grapple_hooks.data

import de.ixralia.mods.grapple_hooks.GrappleHooks
import de.ixralia.mods.grapple_hooks.GrappleHooksItems
import de.ixralia.mods.grapple_hooks.HookTier
import de.ixralia.mods.grapple_hooks.recipe.HookPreservingRecipe
import net.minecraft.advancements.criterion.InventoryChangeTrigger
import net.minecraft.advancements.criterion.ItemPredicate
import net.minecraft.data.DataGenerator
import net.minecraft.data.IFinishedRecipe
import net.minecraft.data.RecipeProvider
import net.minecraft.data.ShapedRecipeBuilder
import net.minecraft.item.Items
import net.minecraft.tags.ItemTags
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.model.generators.ItemModelProvider
import net.minecraftforge.client.model.generators.ModelBuilder
import net.minecraftforge.common.data.ExistingFileHelper
import net.minecraftforge.common.data.LanguageProvider
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.GatherDataEvent
import java.util.function.Consumer
import kotlin.jvm.JvmStatic

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = "grapple_hooks")
object DataGens {
    @JvmStatic
    @SubscribeEvent
    fun gather(evt: GatherDataEvent) {
        arrayOf(
            ItemModels(evt.generator, evt.existingFileHelper),
            Lang(evt.generator, "en_us"),
            Recipes(evt.generator)
        )
            .forEach { evt.generator.func_200390_a(it) }
    }

    private class Recipes(generatorIn: DataGenerator) : RecipeProvider(generatorIn) {
        override fun func_200404_a(c: Consumer<IFinishedRecipe>) {
            // The wooden hook uses the rows "#/#", "#*#", "###". '#' is an item tag, '/' is the
            // same tag the first criterion watches, and '*' is the same item the second criterion
            // watches. The recipe is saved under the wooden hook's item id.
            ShapedRecipeBuilder.func_200470_a(HookTier.WOOD.item().get())
                .func_200465_a(
                    "has_arrows",
                    InventoryChangeTrigger.Instance.func_203923_a(
                        ItemPredicate.Builder.func_200309_a().func_200307_a(ItemTags.field_219776_M).func_200310_b()
                    )
                )
                .func_200465_a(
                    "has_dispenser",
                    InventoryChangeTrigger.Instance.func_203923_a(
                        ItemPredicate.Builder.func_200309_a().func_200308_a(Items.field_221656_ap).func_200310_b()
                    )
                )
                .func_200472_a("#/#")
                .func_200472_a("#*#")
                .func_200472_a("###")
                .func_200469_a('#', ItemTags.field_199905_b)
                .func_200469_a('/', ItemTags.field_219776_M)
                .func_200462_a('*', Items.field_221656_ap)
                .func_200467_a(c, HookTier.WOOD.item().id)

            // Each tier upgrades from the previous one, keeping the hook's data
            HookTier.values().toList().zipWithNext().forEach { (tier, nextTier) ->
                val mat = nextTier.repairMaterial ?: return@forEach

                lateinit var wrapped: IFinishedRecipe
                // Eight of the upper tier's repair material surround the lower tier's hook in the
                // centre slot. The single criterion fires once the lower hook is in the inventory.
                ShapedRecipeBuilder.func_200470_a(nextTier.item().get())
                    .func_200465_a("has_previous", InventoryChangeTrigger.Instance.func_203922_a(tier.item().get()))
                    .func_200472_a("###")
                    .func_200472_a("#/#")
                    .func_200472_a("###")
                    .func_200471_a('#', mat)
                    .func_200462_a('/', tier.item().get())
                    .func_200464_a { wrapped = it }

                // Only this wrapper reaches c, so the written recipe is the HookPreservingRecipe
                // form, not a plain shaped recipe.
                c.accept(HookPreservingRecipe.DataGenRepr(wrapped))
            }
        }
    }

    private class Lang(gen: DataGenerator, locale: String) : LanguageProvider(gen, "grapple_hooks", locale) {
        override fun addTranslations() {
            // The key is built from the group's own func_200300_c() string, so it matches whatever
            // label the group was created with.
            add("itemGroup.${GrappleHooksItems.group.func_200300_c()}", "Grapple Hooks")

            addItem(HookTier.WOOD.item(), "Wooden Hook")
            addItem(HookTier.STONE.item(), "Stone Hook")
            addItem(HookTier.IRON.item(), "Iron Hook")
            addItem(HookTier.GOLD.item(), "Golden Hook")
            addItem(HookTier.DIAMOND.item(), "Diamond Hook")

            addEnchantment(GrappleHooks.pullSpeedEnchantment, "Hook Speed")
            addEnchantment(GrappleHooks.ropeDistanceEnchantment, "Rope Length")
        }
    }

    private class ItemModels(generator: DataGenerator, existingFileHelper: ExistingFileHelper)
        : ItemModelProvider(generator, "grapple_hooks", existingFileHelper) {
        override fun registerModels() {
            for (tier in HookTier.values()) {
                // Each tier's model is named from its item id and parented on
                // minecraft:item/generated, with the texture grapple_hooks:item/<tier id>_grapple.
                // The left-hand view mirrors the right-hand one by negating the y and z rotations
                // while keeping the same translation and scale.
                withExistingParent(tier.item().id.func_110623_a(), ResourceLocation("minecraft", "item/generated"))
                    .texture("layer0", ResourceLocation("grapple_hooks", "item/${tier.id}_grapple"))
                    .transforms()
                    .transform(ModelBuilder.Perspective.FIRSTPERSON_RIGHT)
                    .rotation(0f, 75f, -37f)
                    .translation(1.13f, 3.2f, 1.13f)
                    .scale(0.78f)
                    .end()
                    .transform(ModelBuilder.Perspective.FIRSTPERSON_LEFT)
                    .rotation(0f, -75f, 37f)
                    .translation(1.13f, 3.2f, 1.13f)
                    .scale(0.78f)
                    .end()
                    .end()
            }
        }
    }
}
