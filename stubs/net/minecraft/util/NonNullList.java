// Stand-in for Minecraft's net.minecraft.util.NonNullList; this one does not check for nulls.
package net.minecraft.util;
import java.util.*;

public class NonNullList<E> extends ArrayList<E> {
    public static <E> NonNullList<E> create() { return new NonNullList<>(); }
}
