// Stand-in for Minecraft's net.minecraft.item.crafting.RecipeManager.
package net.minecraft.item.crafting;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.inventory.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraftforge.registries.*;

public class RecipeManager {
    private Map<ResourceLocation, IRecipe<?>> recipes = new LinkedHashMap<>();

    public static IRecipe<?> func_215377_a(ResourceLocation recipeId, JsonObject json) {
        String type = JSONUtils.getString(json, "type");
        IRecipeSerializer<?> serializer =
                ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Unknown recipe type " + type);
        return serializer.func_199425_a_(recipeId, json);
    }

    // Directories only, not jars.
    public int loadRecipes(ClassLoader loader, String namespace) throws IOException {
        int before = recipes.size();
        for (URL root : Collections.list(loader.getResources("data/" + namespace + "/recipes/"))) {
            Path dir = Paths.get(URI.create(root.toString()));
            try (Stream<Path> walk = Files.walk(dir)) {
                for (Path file :
                        walk.filter(p -> p.toString().endsWith(".json"))
                                .sorted()
                                .collect(Collectors.toList())) {
                    String path = dir.relativize(file).toString().replace(File.separatorChar, '/');
                    ResourceLocation id =
                            new ResourceLocation(namespace, path.substring(0, path.length() - 5));
                    // A bad file throws out of the whole load here and stops every file after it,
                    // unlike Minecraft, which logs the parse error and skips only that recipe.
                    addRecipe(
                            func_215377_a(
                                    id,
                                    JsonParser.parseString(
                                                    new String(Files.readAllBytes(file), "UTF-8"))
                                            .getAsJsonObject()));
                }
            }
        }

        return recipes.size() - before;
    }

    public void addRecipe(IRecipe<?> recipe) {
        recipes.put(recipe.func_199560_c(), recipe);
    }

    public Optional<ICraftingRecipe> getCraftingRecipe(CraftingInventory inv, World world) {
        return recipes.values().stream()
                .filter(
                        r ->
                                r instanceof ICraftingRecipe
                                        && ((ICraftingRecipe) r).func_77569_a(inv, world))
                .map(r -> (ICraftingRecipe) r)
                .findFirst();
    }
}
