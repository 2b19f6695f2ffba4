// Stand-in for Minecraft's net.minecraft.entity.item.HangingEntity.
package net.minecraft.entity.item;

import net.minecraft.entity.*;
import net.minecraft.world.World;

/**
 * Unlike Minecraft's, it holds no hanging position or facing.
 */
public abstract class HangingEntity extends Entity {
    protected HangingEntity(EntityType<? extends HangingEntity> type, World world) {
        super(type, world);
    }
}
