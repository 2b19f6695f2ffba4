// Stand-in for Forge's net.minecraftforge.common.capabilities.CapabilityManager.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new java.util.HashMap<>();
    private final List<Class<?>> scanned = new ArrayList<>();

    public void injectInto(List<Class<?>> classes) {
        scanned.addAll(classes);
    }

    public Capability<?> getCapability(Class<?> type) {
        return providers.get(type.getName().intern());
    }

    /**
     * The storage and the factory are dropped here, while Forge's Capability keeps them for
     * getStorage and getDefaultInstance.
     */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name)) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        Capability<T> cap = new Capability<>(name);
        providers.put(name, cap);
        for (Class<?> cls : scanned) {
            for (Field f : cls.getDeclaredFields()) {
                CapabilityInject inject = f.getAnnotation(CapabilityInject.class);
                if (inject == null || inject.value() != type || !Modifier.isStatic(f.getModifiers())) continue;
                try {
                    f.setAccessible(true);
                    f.set(null, cap);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unable to inject capability " + name + " at " + cls.getName() + "." + f.getName(), e);
                }
            }
        }
    }

    public void reset() {
        providers.clear();
        scanned.clear();
    }
}
