/*
 * Wraps another crafting recipe so that, when its result is a HookItem, the one hook among the
 * inputs passes its tag and func_77952_i value on to the result. Matching, size, id and output
 * queries all go to the delegate, but the recipe reports GrappleHooks.hookPreservingRecipe as its
 * serializer. The nested Serializer reads the delegate either from a "wrapped" JSON object or from
 * a packet that starts with the delegate serializer's registry id. DataGenRepr writes that same
 * "wrapped" JSON shape during data generation.
 */
package de.ixralia.mods.grapple_hooks.recipe

import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import de.ixralia.mods.grapple_hooks.GrappleHooks
import de.ixralia.mods.grapple_hooks.HookItem
import de.ixralia.mods.grapple_hooks.seq
import net.minecraft.data.IFinishedRecipe
import net.minecraft.inventory.CraftingInventory
import net.minecraft.item.ItemStack
import net.minecraft.item.crafting.ICraftingRecipe
import net.minecraft.item.crafting.IRecipe
import net.minecraft.item.crafting.IRecipeSerializer
import net.minecraft.item.crafting.RecipeManager
import net.minecraft.network.PacketBuffer
import net.minecraft.util.JSONUtils
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.ForgeRegistryEntry

class HookPreservingRecipe(
    private val delegate: ICraftingRecipe
) : ICraftingRecipe {

    override fun matches(inv: CraftingInventory, worldIn: World): Boolean = delegate.func_77569_a(inv, worldIn)

    override fun getCraftingResult(inv: CraftingInventory): ItemStack {
        val result = delegate.func_77572_b(inv)
        if (result.func_77973_b() is HookItem) {
            // singleOrNull returns null when no input holds a hook and also when two or more do,
            // so in both cases the result keeps the delegate's output unchanged.
            val inputHook = inv.seq().singleOrNull { it.func_77973_b() is HookItem }
            if (inputHook != null) {
                // The copy keeps the merge below from changing the tag of the stack still in the
                // grid.
                val inputTag = inputHook.func_77978_p()?.func_74737_b()
                if (inputTag != null) {
                    // Merge the result's own tag into a copy of the input hook's tag
                    result.func_77982_d(result.func_77978_p()?.let { inputTag.func_197643_a(it) } ?: inputTag)
                }
                // Runs even when the input hook has no tag, so this value carries over regardless.
                result.func_196085_b(inputHook.func_77952_i())
            }
        }
        return result
    }

    override fun func_194133_a(width: Int, height: Int): Boolean = delegate.func_194133_a(width, height)

    override fun func_199560_c(): ResourceLocation = delegate.func_199560_c()

    /**
     * This points to the wrapper's serializer rather than the delegate's, so saving and syncing go
     * through Serializer and keep the wrapping.
     */
    override fun func_199559_b(): IRecipeSerializer<*> = GrappleHooks.hookPreservingRecipe.get()

    override fun func_77571_b(): ItemStack = delegate.func_77571_b()

    class Serializer : ForgeRegistryEntry<IRecipeSerializer<*>>(), IRecipeSerializer<HookPreservingRecipe> {

        override fun func_199425_a_(recipeId: ResourceLocation, json: JsonObject): HookPreservingRecipe {
            val wrapped = JSONUtils.func_152754_s(json, "wrapped")
            return HookPreservingRecipe(RecipeManager.func_215377_a(recipeId, wrapped).requireCrafting())
        }

        override fun func_199426_a_(
            recipeId: ResourceLocation,
            buffer: PacketBuffer
        ): HookPreservingRecipe? {
            // The read order must mirror func_199427_a_: the delegate serializer's registry id
            // comes first, then that serializer's own payload.
            val wrappedSerializer =
                buffer.readRegistryIdUnsafe<IRecipeSerializer<*>>(ForgeRegistries.RECIPE_SERIALIZERS)
            return HookPreservingRecipe(wrappedSerializer.func_199426_a_(recipeId, buffer).requireCrafting())
        }

        override fun func_199427_a_(
            buffer: PacketBuffer,
            recipe: HookPreservingRecipe
        ) {
            buffer.writeRegistryIdUnsafe(ForgeRegistries.RECIPE_SERIALIZERS, recipe.delegate.func_199559_b())
            (recipe.delegate.func_199559_b() as IRecipeSerializer<IRecipe<*>>).func_199427_a_(buffer, recipe.delegate)
        }

        // Used on both the JSON and packet paths, so a non-crafting delegate throws
        // JsonSyntaxException even when it arrives over the network.
        private fun IRecipe<*>.requireCrafting(): ICraftingRecipe {
            return (this as? ICraftingRecipe) ?: throw JsonSyntaxException("Wrapped recipe for hook_damage_preserving_recipe must be crafting recipe.")
        }
    }

    class DataGenRepr(
        private val wrapped: IFinishedRecipe
    ) : IFinishedRecipe {
        override fun func_218610_a(json: JsonObject) {
            json.add("wrapped", wrapped.func_200441_a())
        }

        override fun func_218609_c(): IRecipeSerializer<*> = GrappleHooks.hookPreservingRecipe.get()

        /**
         * The id and both advancement values come from the wrapped recipe, so the wrapper takes
         * the wrapped recipe's place in generated data.
         */
        override fun func_200442_b(): ResourceLocation {
            return wrapped.func_200442_b()
        }

        override fun func_200440_c(): JsonObject? {
            return wrapped.func_200440_c()
        }

        override fun func_200443_d(): ResourceLocation? {
            return wrapped.func_200443_d()
        }
    }
}
