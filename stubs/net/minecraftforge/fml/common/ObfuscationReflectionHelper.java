// Stand-in for Forge's net.minecraftforge.fml.common.ObfuscationReflectionHelper.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
        try {
            Field f = classToAccess.getDeclaredField(fieldName);
            f.setAccessible(true);
            f.set(instance, value);
        } catch (ReflectiveOperationException e) {
            // The field is looked up by the name exactly as given; Forge first remaps that name to
            // the runtime one.
            throw new RuntimeException("Unable to set " + fieldName + " of " + classToAccess.getName(), e);
        }
    }
}
