// Stand-in for Minecraft's net.minecraft.advancements.criterion.InventoryChangeTrigger.
package net.minecraft.advancements.criterion;

import com.google.gson.*;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.util.*;

public class InventoryChangeTrigger {
    public static class Instance implements ICriterionInstance {
        private JsonObject json = new JsonObject();

        public Instance(ItemPredicate[] items) {
            json.add("items", new JsonArray());
            for (ItemPredicate p : items) json.getAsJsonArray("items").add(p.serialize());
        }

        public static Instance func_203922_a(IItemProvider... items) {
            return new Instance(
                    Arrays.stream(items)
                            .map(
                                    item ->
                                            ItemPredicate.Builder.func_200309_a()
                                                    .func_200308_a(item)
                                                    .func_200310_b())
                            .toArray(ItemPredicate[]::new));
        }

        public static Instance func_203923_a(ItemPredicate... items) {
            return new Instance(items);
        }

        public ResourceLocation getId() {
            return new ResourceLocation("minecraft", "inventory_changed");
        }

        public JsonObject serialize() {
            return json;
        }
    }
}
