// Stand-in for Minecraft's net.minecraft.util.registry.Bootstrap.
package net.minecraft.util.registry;

import java.lang.reflect.*;
import net.minecraft.item.*;
import net.minecraft.item.crafting.*;
import net.minecraft.util.*;
import net.minecraftforge.registries.*;

public class Bootstrap {
    private static boolean done;

    public static void func_151354_b() {
        if (done) return;
        done = true;
        // Registers only the Items fields and the shaped recipe serializer, far less than
        // Minecraft's bootstrap.
        try {
            for (Field f : Items.class.getFields())
                ForgeRegistries.ITEMS.register((Item) f.get(null));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }

        IRecipeSerializer.CRAFTING_SHAPED.setRegistryName(
                new ResourceLocation("minecraft", "crafting_shaped"));
        ForgeRegistries.RECIPE_SERIALIZERS.register(IRecipeSerializer.CRAFTING_SHAPED);
    }
}
