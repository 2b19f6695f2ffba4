// Stand-in for Minecraft's net.minecraft.util.DamageSource.
package net.minecraft.util;

public class DamageSource {
    /**
     * Neither source bypasses armour here, unlike Minecraft's FLY_INTO_WALL and FALL.
     */
    public static final DamageSource FLY_INTO_WALL = new DamageSource("flyIntoWall");
    public static final DamageSource FALL = new DamageSource("fall");

    public final String damageType;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    @Override
    public String toString() {
        return damageType;
    }
}
