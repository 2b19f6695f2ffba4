// Stand-in for Minecraft's net.minecraft.tags.ITag.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.util.*;

public interface ITag<T> {
    List<T> getAllElements();

    interface INamedTag<T> extends ITag<T> {
        ResourceLocation getName();
    }
}
