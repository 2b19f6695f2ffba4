// Stand-in for Minecraft's net.minecraft.network.datasync.EntityDataManager.
package net.minecraft.network.datasync;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;

public class EntityDataManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Entity entity;
    private final Map<Integer, Object> values = new TreeMap<>();
    private final Map<Integer, DataParameter<?>> keys = new TreeMap<>();
    private final List<Integer> dirty = new ArrayList<>();

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        // Ids come from one counter shared by all classes; Minecraft numbers them per class,
        // carrying on from the superclass.
        return new DataParameter<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        // No upper limit on ids here; Minecraft rejects ids above 254.
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " in " + entity.getClass());
        values.put(key.getId(), value);
        keys.put(key.getId(), key);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalArgumentException("Unregistered data parameter " + key.getId() + " in " + entity.getClass());
        return (T) values.get(key.getId());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!value.equals(func_187225_a(key))) {
            values.put(key.getId(), value);
            if (!dirty.contains(key.getId())) dirty.add(key.getId());
        }
    }

    public boolean isDirty() {
        return !dirty.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public void writeDirty(PacketBuffer buf) {
        buf.func_150787_b(dirty.size());
        for (int id : dirty) {
            buf.func_150787_b(id);
            ((IDataSerializer<Object>) keys.get(id).getSerializer()).write(buf, values.get(id));
        }
        dirty.clear();
    }

    public void readDirty(PacketBuffer buf) {
        for (int n = buf.func_150792_a(); n > 0; n--) {
            int id = buf.func_150792_a();
            values.put(id, keys.get(id).getSerializer().read(buf));
        }
    }
}
