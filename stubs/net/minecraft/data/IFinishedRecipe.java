// Stand-in for Minecraft's net.minecraft.data.IFinishedRecipe.
package net.minecraft.data;

import com.google.gson.*;
import net.minecraft.item.crafting.*;
import net.minecraft.util.*;

public interface IFinishedRecipe {
    void func_218610_a(JsonObject json);

    default JsonObject func_200441_a() {
        JsonObject json = new JsonObject();
        json.addProperty("type", func_218609_c().getRegistryName().toString());
        func_218610_a(json);
        return json;
    }

    IRecipeSerializer<?> func_218609_c();

    ResourceLocation func_200442_b();

    JsonObject func_200440_c();

    ResourceLocation func_200443_d();
}
