// Stand-in for Minecraft's net.minecraft.util.IItemProvider.
package net.minecraft.util;

import net.minecraft.item.*;

public interface IItemProvider {
    Item asItem();
}
