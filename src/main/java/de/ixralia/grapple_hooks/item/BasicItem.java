/*
 * Base for plain items: the constructor prefixes the unlocalized name with grapple_hooks_, sets
 * the mod's creative tab, and registers the item under that name.
 */
package de.ixralia.grapple_hooks.item;

import de.ixralia.grapple_hooks.GrappleHooks;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class BasicItem extends Item {

    public BasicItem(String name) {
        func_77655_b("grapple_hooks_" + name);
        func_77637_a(GrappleHooks.GRAPPLE_HOOKS_CREATIVE_TAB);
        GameRegistry.registerItem(this, func_77658_a());
    }

}
