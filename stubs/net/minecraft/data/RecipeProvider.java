// Stand-in for Minecraft's net.minecraft.data.RecipeProvider.
package net.minecraft.data;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.util.*;

public class RecipeProvider implements IDataProvider {
    protected final DataGenerator generator;

    public RecipeProvider(DataGenerator generator) {
        this.generator = generator;
    }

    public void act() throws IOException {
        List<IFinishedRecipe> recipes = new ArrayList<>();
        func_200404_a(recipes::add);
        // Unlike Minecraft, duplicate recipe ids don't throw and no recipes root advancement is
        // written.
        for (IFinishedRecipe recipe : recipes) {
            ResourceLocation id = recipe.func_200442_b(), advancementId = recipe.func_200443_d();
            Path out = generator.getOutputFolder().resolve("data");
            IDataProvider.save(
                    recipe.func_200441_a(),
                    out.resolve(id.getNamespace() + "/recipes/" + id.getPath() + ".json"));
            IDataProvider.save(
                    recipe.func_200440_c(),
                    out.resolve(
                            advancementId.getNamespace()
                                    + "/advancements/"
                                    + advancementId.getPath()
                                    + ".json"));
        }
    }

    protected void func_200404_a(Consumer<IFinishedRecipe> consumer) {}
}
