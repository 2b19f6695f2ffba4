// Stand-in for Minecraft's net.minecraft.item.crafting.Ingredient.
package net.minecraft.item.crafting;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.item.*;
import net.minecraft.network.*;
import net.minecraft.tags.*;
import net.minecraft.util.*;
import net.minecraftforge.registries.*;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient();
    private JsonArray json = new JsonArray();
    private List<Item> items = new ArrayList<>();

    private Ingredient add(String type, Object id, Collection<Item> found) {
        JsonObject entry = new JsonObject();
        entry.addProperty(type, id.toString());
        json.add(entry);
        items.addAll(found);
        return this;
    }

    public static Ingredient func_199804_a(IItemProvider... providers) {
        Ingredient ingredient = new Ingredient();
        for (IItemProvider provider : providers)
            ingredient.add("item", provider.asItem(), Collections.singleton(provider.asItem()));
        return ingredient;
    }

    public static Ingredient func_199805_a(ITag<Item> tag) {
        return new Ingredient()
                .add("tag", ((ITag.INamedTag<Item>) tag).getName(), tag.getAllElements());
    }

    /**
     * A null stack throws here, while Minecraft's test returns false for null.
     */
    public boolean test(ItemStack stack) {
        return stack.isEmpty() ? items.isEmpty() : items.contains(stack.func_77973_b());
    }

    public JsonElement serialize() {
        return json.size() == 1 ? json.get(0) : json;
    }

    public static Ingredient deserialize(JsonElement json) {
        Ingredient ingredient = new Ingredient();
        // An empty array gives an ingredient with no entries here; Minecraft rejects it as needing
        // at least one item.
        for (JsonElement e :
                json.isJsonArray() ? json.getAsJsonArray() : Collections.singleton(json)) {
            if (!e.isJsonObject()) throw new JsonSyntaxException("Expected an object, was " + e);
            // An entry with both keys is read as an item here; Minecraft rejects an entry that is
            // both a tag and an item.
            String type = e.getAsJsonObject().has("item") ? "item" : "tag";
            ResourceLocation id =
                    new ResourceLocation(JSONUtils.getString(e.getAsJsonObject(), type));
            ITag<Item> tag = ItemTags.getTag(id);
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (type.equals("item") ? item == null : tag == null)
                throw new JsonSyntaxException("Unknown " + type + " " + id);
            ingredient.add(
                    type,
                    id,
                    type.equals("item") ? Collections.singleton(item) : tag.getAllElements());
        }

        return ingredient;
    }

    // Sent as its JSON; tags go by name.
    public void write(PacketBuffer buffer) {
        buffer.writeString(json.toString());
    }

    public static Ingredient read(PacketBuffer buffer) {
        return deserialize(JsonParser.parseString(buffer.readString()));
    }
}
