// Stand-in for Minecraft's net.minecraft.tags.ItemTags.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.item.*;
import net.minecraft.util.*;

public class ItemTags {
    private static final Map<ResourceLocation, ITag.INamedTag<Item>> TAGS = new HashMap<>();
    /**
     * The planks tag holds only three planks here, unlike Minecraft, where it lists every kind of
     * plank.
     */
    public static final ITag.INamedTag<Item> field_199905_b =
            tag("planks", Items.OAK_PLANKS, Items.SPRUCE_PLANKS, Items.BIRCH_PLANKS);
    public static final ITag.INamedTag<Item> field_219776_M =
            tag("arrows", Items.ARROW, Items.SPECTRAL_ARROW, Items.TIPPED_ARROW);

    public static ITag.INamedTag<Item> getTag(ResourceLocation id) {
        return TAGS.get(id);
    }

    private static ITag.INamedTag<Item> tag(String path, Item... items) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        ITag.INamedTag<Item> tag =
                new ITag.INamedTag<Item>() {
                    public ResourceLocation getName() {
                        return id;
                    }

                    public List<Item> getAllElements() {
                        return Arrays.asList(items);
                    }
                };
        TAGS.put(id, tag);
        return tag;
    }
}
