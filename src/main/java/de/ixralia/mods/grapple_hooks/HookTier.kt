package de.ixralia.mods.grapple_hooks

import net.minecraft.item.Items
import net.minecraft.item.crafting.Ingredient
import net.minecraftforge.fml.RegistryObject

/**
 * The five hook tiers, in upgrade order: each tier's recipe rings the previous tier's hook with
 * its repairMaterial, so WOOD, which has none, gets no upgrade recipe.
 */
enum class HookTier(
    val id: String,
    private val range: Double,
    private val grapplingStrength: Double,
    val maxDamage: Int,
    val repairMaterial: Ingredient?
) {
    WOOD("wood", 7.5, 1.75, 30, null),
    STONE("stone", 12.5, 1.9, 60, Ingredient.func_199804_a(Items.COBBLESTONE)),
    IRON("iron", 30.0, 2.0, 300, Ingredient.func_199804_a(Items.IRON_INGOT)),
    GOLD("gold", 55.0, 2.7, 100, Ingredient.func_199804_a(Items.GOLD_INGOT)),
    /**
     * GOLD outranges and outpulls DIAMOND but has far less durability.
     */
    DIAMOND("diamond", 40.0, 2.5, 2048, Ingredient.func_199804_a(Items.DIAMOND));

    /**
     * Blocks from the shooter's eyes before the hook turns back, without Rope Length.
     */
    fun getRange(): Double = range

    /**
     * Added to the base pull of 0.8 blocks a tick: the tier's pull strength less that base, so
     * an unenchanted hook pulls at its strength, plus 0.2 for each Hook Speed level.
     */
    fun getDragSpeedModifier(pullSpeedLevel: Int): Double = grapplingStrength - 0.8 + 0.2 * pullSpeedLevel

    /**
     * getValue throws if GrappleHooksItems.hooks has no entry for this tier.
     */
    fun item(): RegistryObject<HookItem> = GrappleHooksItems.hooks.getValue(this)

    companion object {
        // Matches the constant name such as "WOOD", not the lower-case id; an unknown name gives
        // null.
        fun fromName(name: String): HookTier? = values().firstOrNull { it.name == name }
    }
}
