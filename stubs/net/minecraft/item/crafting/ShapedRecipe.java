// Stand-in for Minecraft's net.minecraft.item.crafting.ShapedRecipe.
package net.minecraft.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.inventory.*;
import net.minecraft.item.*;
import net.minecraft.network.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraftforge.registries.*;

public class ShapedRecipe implements ICraftingRecipe {
    private ResourceLocation id;
    private String group;
    private int width;
    private int height;
    private NonNullList<Ingredient> ingredients;
    private ItemStack result;

    public ShapedRecipe(
            ResourceLocation id,
            String group,
            int width,
            int height,
            NonNullList<Ingredient> ingredients,
            ItemStack result) {
        this.id = id;
        this.group = group;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    // Not mirrored; every slot outside the pattern must be empty.
    public boolean matches(CraftingInventory inv, World world) {
        for (int left = 0; left + width <= inv.getWidth(); left++) {
            for (int top = 0; top + height <= inv.getHeight(); top++) {
                boolean matches = true;
                for (int slot = 0; slot < inv.getSizeInventory(); slot++) {
                    int x = slot % inv.getWidth() - left, y = slot / inv.getWidth() - top;
                    matches &=
                            (x >= 0 && y >= 0 && x < width && y < height
                                            ? ingredients.get(x + y * width)
                                            : Ingredient.EMPTY)
                                    .test(inv.getStackInSlot(slot));
                }

                if (matches) return true;
            }
        }

        return false;
    }

    public ItemStack getCraftingResult(CraftingInventory inv) {
        return result.copy();
    }

    public boolean func_194133_a(int width, int height) {
        return width >= this.width && height >= this.height;
    }

    public ItemStack func_77571_b() {
        return result;
    }

    public ResourceLocation func_199560_c() {
        return id;
    }

    public IRecipeSerializer<?> func_199559_b() {
        return IRecipeSerializer.CRAFTING_SHAPED;
    }

    public static class Serializer extends ForgeRegistryEntry<IRecipeSerializer<?>>
            implements IRecipeSerializer<ShapedRecipe> {
        public ShapedRecipe func_199425_a_(ResourceLocation recipeId, JsonObject json) {
            Map<String, Ingredient> key = new HashMap<>();
            JSONUtils.func_152754_s(json, "key")
                    .entrySet()
                    .forEach(e -> key.put(e.getKey(), Ingredient.deserialize(e.getValue())));
            // A space key given in the JSON is silently replaced here, while Minecraft rejects ' '
            // as a reserved symbol.
            key.put(" ", Ingredient.EMPTY);
            JsonArray rows = JSONUtils.getJsonArray(json, "pattern");
            // Width comes from the first row alone, and nothing checks equal row lengths, the 3 by
            // 3 limit or symbols the pattern never uses; Minecraft rejects such patterns and trims
            // empty outer rows and columns.
            int width = JSONUtils.getString(rows.get(0), "pattern").length();
            NonNullList<Ingredient> ingredients = NonNullList.create();
            for (JsonElement row : rows) {
                for (String symbol : JSONUtils.getString(row, "pattern").split("")) {
                    if (!key.containsKey(symbol))
                        throw new JsonSyntaxException("Undefined symbol '" + symbol + "'");
                    ingredients.add(key.get(symbol));
                }
            }

            JsonObject resultJson = JSONUtils.func_152754_s(json, "result");
            Item item =
                    ForgeRegistries.ITEMS.getValue(
                            new ResourceLocation(JSONUtils.getString(resultJson, "item")));
            if (item == null) throw new JsonSyntaxException("Unknown item in " + resultJson);
            // The result is always a count of one with no tag, unlike Minecraft, which also reads
            // the result's count.
            return new ShapedRecipe(
                    recipeId,
                    json.has("group") ? JSONUtils.getString(json, "group") : "",
                    width,
                    rows.size(),
                    ingredients,
                    new ItemStack(item));
        }

        public ShapedRecipe func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer) {
            int width = buffer.func_150792_a(), height = buffer.func_150792_a();
            String group = buffer.readString();
            NonNullList<Ingredient> ingredients = NonNullList.create();
            while (ingredients.size() < width * height) ingredients.add(Ingredient.read(buffer));
            return new ShapedRecipe(
                    recipeId, group, width, height, ingredients, buffer.readItemStack());
        }

        public void func_199427_a_(PacketBuffer buffer, ShapedRecipe recipe) {
            buffer.func_150787_b(recipe.width)
                    .func_150787_b(recipe.height)
                    .writeString(recipe.group);
            recipe.ingredients.forEach(ingredient -> ingredient.write(buffer));
            buffer.writeItemStack(recipe.result);
        }
    }
}
