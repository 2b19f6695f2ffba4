// Stand-in for Minecraft's net.minecraft.item.crafting.IRecipeSerializer.
package net.minecraft.item.crafting;

import com.google.gson.*;
import net.minecraft.network.*;
import net.minecraft.util.*;
import net.minecraftforge.registries.*;

public interface IRecipeSerializer<T extends IRecipe<?>>
        extends IForgeRegistryEntry<IRecipeSerializer<?>> {
    /**
     * Given no registry name here; Minecraft registers it as crafting_shaped.
     */
    IRecipeSerializer<ShapedRecipe> CRAFTING_SHAPED = new ShapedRecipe.Serializer();

    T func_199425_a_(ResourceLocation recipeId, JsonObject json);

    T func_199426_a_(ResourceLocation recipeId, PacketBuffer buffer);

    void func_199427_a_(PacketBuffer buffer, T recipe);
}
