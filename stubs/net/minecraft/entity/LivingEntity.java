// Stand-in for Minecraft's net.minecraft.entity.LivingEntity.
package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        health = getMaxHealth();
    }

    public float getMaxHealth() {
        // Fixed at 20 here; Minecraft's reads the max-health attribute.
        return 20.0F;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        // No clamp here; Minecraft's keeps health between zero and the maximum.
        this.health = health;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !isAlive() || amount <= 0) return false;
        // No armor, effects or hurt cooldown apply here, unlike Minecraft's.
        health = Math.max(0.0F, health - amount);
        return true;
    }

    @Override
    public boolean onLivingFall(float distance, float damageMultiplier) {
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        return damage > 0 && attackEntityFrom(DamageSource.FALL, damage);
    }

    /** Moves by the motion, then the motion slows by 0.98 and, unless gravity is off, falls by 0.08. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        move(MoverType.SELF, func_213322_ci());
        double gravity = func_189652_ae() ? 0.0 : 0.08;
        func_213293_j(func_213322_ci().field_72450_a * 0.98, (func_213322_ci().field_72448_b - gravity) * 0.98, func_213322_ci().field_72449_c * 0.98);
    }
}
