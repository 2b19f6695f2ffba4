// Stand-in for Minecraft's net.minecraft.data.ShapedRecipeBuilder.
package net.minecraft.data;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.advancements.*;
import net.minecraft.item.*;
import net.minecraft.item.crafting.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;

public class ShapedRecipeBuilder {
    private Item result;
    private JsonArray pattern = new JsonArray();
    private JsonObject key = new JsonObject();
    private JsonObject criteria = new JsonObject();

    private ShapedRecipeBuilder(IItemProvider result) {
        this.result = result.asItem();
    }

    public static ShapedRecipeBuilder func_200470_a(IItemProvider result) {
        return new ShapedRecipeBuilder(result);
    }

    public ShapedRecipeBuilder func_200472_a(String line) {
        pattern.add(line);
        return this;
    }

    public ShapedRecipeBuilder func_200469_a(Character symbol, ITag<Item> tag) {
        return func_200471_a(symbol, Ingredient.func_199805_a(tag));
    }

    public ShapedRecipeBuilder func_200462_a(Character symbol, IItemProvider item) {
        return func_200471_a(symbol, Ingredient.func_199804_a(item));
    }

    public ShapedRecipeBuilder func_200471_a(Character symbol, Ingredient ingredient) {
        // A repeated symbol replaces the earlier ingredient; Minecraft throws instead.
        key.add(symbol.toString(), ingredient.serialize());
        return this;
    }

    public ShapedRecipeBuilder func_200465_a(String name, ICriterionInstance criterion) {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", criterion.getId().toString());
        json.add("conditions", criterion.serialize());
        criteria.add(name, json);
        return this;
    }

    public void func_200464_a(Consumer<IFinishedRecipe> consumer) {
        func_200467_a(consumer, result.getRegistryName());
    }

    /**
     * Unlike Minecraft, which throws on an empty pattern, uneven rows, unused or undefined symbols
     * or no criteria, this stub builds anything unchecked.
     */
    public void func_200467_a(Consumer<IFinishedRecipe> consumer, ResourceLocation id) {
        Map<String, Object> advancement = new LinkedHashMap<>();
        advancement.put("parent", "minecraft:recipes/root");
        advancement.put(
                "rewards",
                Collections.singletonMap("recipes", Collections.singleton(id.toString())));
        advancement.put("criteria", criteria);
        // Unlike Minecraft, no has_the_recipe criterion is added; one requirement listing every
        // caller criterion means any one unlocks the recipe.
        advancement.put("requirements", Collections.singleton(criteria.keySet()));
        String group = result.getGroup() == null ? "" : result.getGroup().func_200300_c() + "/";
        ResourceLocation advancementId =
                new ResourceLocation(id.getNamespace(), "recipes/" + group + id.getPath());
        JsonObject advancementJson = IDataProvider.GSON.toJsonTree(advancement).getAsJsonObject();
        consumer.accept(
                new IFinishedRecipe() {
                    public void func_218610_a(JsonObject json) {
                        json.add("pattern", pattern);
                        json.add("key", key);
                        json.add(
                                "result",
                                IDataProvider.GSON.toJsonTree(
                                        Collections.singletonMap("item", result.toString())));
                    }

                    public IRecipeSerializer<?> func_218609_c() {
                        return IRecipeSerializer.CRAFTING_SHAPED;
                    }

                    public ResourceLocation func_200442_b() {
                        return id;
                    }

                    public JsonObject func_200440_c() {
                        return advancementJson;
                    }

                    public ResourceLocation func_200443_d() {
                        return advancementId;
                    }
                });
    }
}
