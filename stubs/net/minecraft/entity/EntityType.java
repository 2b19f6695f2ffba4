// Stand-in for Minecraft's net.minecraft.entity.EntityType.
package net.minecraft.entity;

import java.util.function.Function;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<PlayerEntity> PLAYER = new EntityType<>((type, world) -> null, new EntitySize(0.6F, 1.8F), 1);

    private final IFactory<T> factory;
    private final EntitySize size;
    private final int updateInterval;

    private EntityType(IFactory<T> factory, EntitySize size, int updateInterval) {
        this.factory = factory;
        this.size = size;
        this.updateInterval = updateInterval;
    }

    public T create(World world) {
        return factory.create(this, world);
    }

    public EntitySize getSize() {
        return size;
    }

    public int getUpdateFrequency() {
        return updateInterval;
    }

    /**
     * Reads no Passengers list, while Minecraft's also loads each passenger and mounts it.
     */
    public static Entity loadEntityAndExecute(CompoundNBT compound, World world, Function<Entity, Entity> then) {
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(compound.getString("id")));
        if (type == null) return null;
        Entity entity = type.create(world);
        if (entity == null) return null;
        entity.func_70020_e(compound);
        return then.apply(entity);
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory;
        private EntitySize size = new EntitySize(0.6F, 1.8F);
        private int updateInterval = 3;

        private Builder(IFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The classification is dropped here; Minecraft's keeps it on the built type.
         */
        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> factory, EntityClassification classification) {
            return new Builder<>(factory);
        }

        public Builder<T> func_220321_a(float width, float height) {
            size = new EntitySize(width, height);
            return this;
        }

        public Builder<T> setUpdateInterval(int interval) {
            updateInterval = interval;
            return this;
        }

        /** The stand-in sends no velocity updates at all. */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        /**
         * The id is ignored here; Minecraft's uses it to look up a data-fixer type.
         */
        public EntityType<T> func_206830_a(String id) {
            return new EntityType<>(factory, size, updateInterval);
        }
    }
}
