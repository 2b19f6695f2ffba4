// Stand-in for Minecraft's net.minecraft.util.NonNullList.
package net.minecraft.util;

import java.util.*;

// Nulls are not refused.
public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() {
        return new NonNullList<>();
    }
}
