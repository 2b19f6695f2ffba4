// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<?> type;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final List<V> ids = new ArrayList<>();

    public ForgeRegistry(ResourceLocation name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public Class<?> getRegistrySuperType() {
        return type;
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("Entry has no registry name: " + value);
        // Every repeated name throws; Forge lets registries that allow overrides replace the
        // entry.
        if (entries.containsKey(key)) throw new IllegalArgumentException("Duplicate registration " + key + " in " + name);
        entries.put(key, value);
        ids.add(value);
    }

    @Override
    public V getValue(ResourceLocation key) {
        // A missing key gives null; Forge returns the registry's default, such as air for items.
        return entries.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return value.getRegistryName();
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    public int getID(V value) {
        return ids.indexOf(value);
    }

    public V getValue(int id) {
        return id >= 0 && id < ids.size() ? ids.get(id) : null;
    }
}
