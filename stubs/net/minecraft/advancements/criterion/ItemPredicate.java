// Stand-in for Minecraft's net.minecraft.advancements.criterion.ItemPredicate.
package net.minecraft.advancements.criterion;

import com.google.gson.*;
import net.minecraft.item.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;

public class ItemPredicate {
    private JsonObject json;

    private ItemPredicate(JsonObject json) {
        this.json = json;
    }

    public JsonObject serialize() {
        return json;
    }

    public static class Builder {
        private JsonObject json = new JsonObject();

        public static Builder func_200309_a() {
            return new Builder();
        }

        public Builder func_200308_a(IItemProvider item) {
            json.addProperty("item", item.asItem().toString());
            return this;
        }

        public Builder func_200307_a(ITag<Item> tag) {
            json.addProperty("tag", ((ITag.INamedTag<Item>) tag).getName().toString());
            return this;
        }

        public ItemPredicate func_200310_b() {
            return new ItemPredicate(json);
        }
    }
}
