/*
 * Checks the mod's data generation and its hook_preserving upgrade recipe end to end on the loaded
 * host. The first test runs the GatherDataEvent listeners into a temporary directory and compares
 * every written file with the committed copy under src/generated/resources. The second loads those
 * committed recipes into a RecipeManager and crafts a wood-to-stone upgrade. The third feeds the
 * serializer a wrapped recipe of another kind, then writes the iron upgrade to a PacketBuffer and
 * reads it back. PlainRecipe only supplies a registered recipe type that is not a crafting recipe.
 */
package de.ixralia.mods.grapple_hooks

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import io.netty.buffer.Unpooled
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import net.minecraft.data.DataGenerator
import net.minecraft.enchantment.EnchantmentHelper
import net.minecraft.inventory.CraftingInventory
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.item.crafting.IRecipe
import net.minecraft.item.crafting.IRecipeSerializer
import net.minecraft.item.crafting.RecipeManager
import net.minecraft.network.PacketBuffer
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraft.world.server.ServerWorld
import net.minecraftforge.common.data.ExistingFileHelper
import net.minecraftforge.fml.event.lifecycle.GatherDataEvent
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.ForgeRegistryEntry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** A recipe that is not a crafting recipe. */
class PlainRecipe(private val id: ResourceLocation) : IRecipe<IInventory> {
    /**
     * Never matches and always yields the empty stack; only its id and its serializer matter to
     * the serializer test.
     */
    override fun matches(inv: IInventory, world: World?) = false
    override fun getCraftingResult(inv: IInventory): ItemStack = ItemStack.EMPTY
    override fun func_194133_a(width: Int, height: Int) = false
    override fun func_77571_b(): ItemStack = ItemStack.EMPTY
    override fun func_199560_c() = id
    override fun func_199559_b(): IRecipeSerializer<*> = Serializer

    /**
     * Builds the same bare recipe from JSON or from a buffer and writes nothing, since PlainRecipe
     * has no fields. It must be registered under an id before a JSON "type" can name it.
     */
    object Serializer : ForgeRegistryEntry<IRecipeSerializer<*>>(), IRecipeSerializer<PlainRecipe> {
        override fun func_199425_a_(recipeId: ResourceLocation, json: JsonObject) = PlainRecipe(recipeId)
        override fun func_199426_a_(recipeId: ResourceLocation, buffer: PacketBuffer) = PlainRecipe(recipeId)
        override fun func_199427_a_(buffer: PacketBuffer, recipe: PlainRecipe) {}
    }
}

class DataAndCraftingTest {
    private fun read(p: Path) = String(Files.readAllBytes(p))

    /**
     * Fills all nine slots with cobblestone, then puts the given stacks at slots 4, 3, 2 and so
     * on: one stack lands in the center, ringed by cobblestone as the stone upgrade needs; no
     * stacks leaves a plain cobblestone grid; two stacks put the second one in slot 3, replacing a
     * ring slot.
     */
    private fun grid(vararg center: ItemStack) = CraftingInventory(3, 3).apply {
        for (i in 0..8) setInventorySlotContents(i, ItemStack(Items.COBBLESTONE))
        center.forEachIndexed { n, stack -> setInventorySlotContents(4 - n, stack) }
    }

    @Test
    fun `the data run writes the committed files, upgrades wrapped as hook_preserving`() {
        val out = Files.createTempDirectory("data")
        val generator = DataGenerator(out)
        // Posting the event on the mod's own bus lets its listeners add their providers to
        // generator; run() then writes their output under out.
        Host.loader.container.eventBus.post(GatherDataEvent(generator, ExistingFileHelper()))
        generator.run()
        val stone = JsonParser.parseString(read(out.resolve("data/grapple_hooks/recipes/hook_stone.json"))).asJsonObject
        assertEquals("grapple_hooks:hook_preserving", stone["type"].asString)
        assertEquals("minecraft:crafting_shaped", stone["wrapped"].asJsonObject["type"].asString)
        // The "/" key of the wrapped shaped recipe is the wood hook, the tier below stone, which
        // ties the upgrade chain to HookTier order.
        assertEquals("grapple_hooks:hook_wood", stone["wrapped"].asJsonObject["key"].asJsonObject["/"].asJsonObject["item"].asString)
        val written = Files.walk(out).filter { Files.isRegularFile(it) }.toArray().map { out.relativize(it as Path) }
        // An exact count of 16 catches a new or vanished output that the per-file comparison below
        // cannot see.
        assertEquals(16, written.size)
        // Compares text, not parsed JSON, so formatting changes also count as differences; the
        // relative path is the failure message.
        for (file in written) assertEquals(read(Paths.get("src/generated/resources").resolve(file)), read(out.resolve(file)), "$file")
    }

    @Test
    fun `crafting an upgrade keeps the hook's enchantments and damage`() {
        Host.loader
        // Recipes come from the classpath under the grapple_hooks namespace, so this reads the
        // committed generated files, not the ones from the data-run test.
        val recipes = RecipeManager().apply { loadRecipes(javaClass.classLoader, "grapple_hooks") }
        // A wood hook with Hook Speed 2 and damage 7, so both kinds of state can be checked on the
        // result.
        val wood = enchanted(HookTier.WOOD, pullSpeed = 2).apply { func_196085_b(7) }
        val recipe = recipes.getCraftingRecipe(grid(wood), ServerWorld()).get()
        val result = recipe.func_77572_b(grid(wood))
        // Expected: a stone hook that still has damage 7 and Hook Speed 2.
        assertEquals(listOf(HookTier.STONE.item().get(), 7, 2), listOf(result.func_77973_b(), result.func_77952_i(), EnchantmentHelper.func_77506_a(GrappleHooks.pullSpeedEnchantment.get(), result)))
        // Assembling directly skips matching: a grid with no hook and a grid with two hooks must
        // both give a fresh stone hook with damage 0 and no tag.
        for (plain in listOf(recipe.func_77572_b(grid()), recipe.func_77572_b(grid(wood, wood.copy())))) {
            assertEquals(0, plain.func_77952_i())
            assertNull(plain.func_77978_p())
        }
    }

    @Test
    fun `the serializer refuses a non-crafting wrapped recipe and round-trips over the network`() {
        val serializer = GrappleHooks.hookPreservingRecipe.get()
        val plain = ResourceLocation("grapple_hooks_test", "plain")
        // The registry is shared by every test on the same loader, so the serializer is registered
        // only the first time.
        if (!ForgeRegistries.RECIPE_SERIALIZERS.containsKey(plain)) ForgeRegistries.RECIPE_SERIALIZERS.register(PlainRecipe.Serializer.setRegistryName(plain))
        val json = JsonParser.parseString("""{"wrapped": {"type": "$plain"}}""").asJsonObject
        // The wrapped "type" names PlainRecipe, which is not a crafting recipe, so parsing must
        // fail with JsonSyntaxException.
        assertThrows<JsonSyntaxException> { serializer.func_199425_a_(ResourceLocation("grapple_hooks", "x"), json) }

        val id = ResourceLocation("grapple_hooks", "hook_iron")
        val recipe = serializer.func_199425_a_(id, JsonParser.parseString(read(Paths.get("src/generated/resources/data/grapple_hooks/recipes/hook_iron.json"))).asJsonObject)
        val buf = PacketBuffer(Unpooled.buffer())
        serializer.func_199427_a_(buf, recipe)
        val back = serializer.func_199426_a_(id, buf)!!
        val input = CraftingInventory(3, 3).apply {
            for (i in 0..8) setInventorySlotContents(i, ItemStack(Items.IRON_INGOT))
            // Iron ring around a stone hook with Rope Length 3 and damage 4, the input the iron
            // upgrade expects.
            setInventorySlotContents(4, enchanted(HookTier.STONE, ropeLength = 3).apply { func_196085_b(4) })
        }
        // Each pair is (matches, crafted stack) for the recipe parsed from JSON and for the copy
        // decoded from the buffer.
        val (a, b) = listOf(recipe, back).map { it.func_77569_a(input, ServerWorld()) to it.func_77572_b(input) }
        assertEquals(true, b.first)
        // Both recipes must give the same item, damage and tag, so the network form loses nothing
        // the crafting result depends on.
        assertEquals(listOf(a.second.func_77973_b(), a.second.func_77952_i(), a.second.func_77978_p()), listOf(b.second.func_77973_b(), b.second.func_77952_i(), b.second.func_77978_p()))
        // The reader must consume exactly the bytes the writer produced, no fewer.
        assertEquals(0, buf.readableBytes())
    }
}
