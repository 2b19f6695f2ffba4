/*
 * Registers one hook item per HookTier in a deferred item register. It also defines an item group,
 * keyed by the mod ID, that returns a diamond-tier hook stack from its overridden stack method and
 * sorts its listed stacks by hook tier.
 */
package de.ixralia.mods.grapple_hooks

import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraftforge.fml.RegistryObject
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries

object GrappleHooksItems {

    val items: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, GrappleHooks.ID)

    val group = object : ItemGroup(GrappleHooks.ID) {
        override fun func_78016_d(): ItemStack {
            return ItemStack(HookTier.DIAMOND.item().get())
        }

        override fun func_78018_a(items: NonNullList<ItemStack>) {
            super.func_78018_a(items)

            // The stacks are sorted after super has filled the list, so the tier order overrides
            // the default order.
            items.sortWith(sorter)
        }

        // Hooks ordered by tier, all other items last
        private val sorter: Comparator<ItemStack> = compareBy {
            // The key is the tier ordinal. For example, ordinal 0 sorts before 3. sortWith is
            // stable, so stacks with equal keys keep super's order.
            when (val item = it.func_77973_b()) {
                is HookItem -> item.tier.ordinal
                else -> Int.MAX_VALUE
            }
        }

        init {
            func_111229_a(GrappleHooks.hookEnchantmentType)
        }
    }

    /**
     * The map follows enum order and registers each tier under the name "hook_" plus tier.id.
     */
    val hooks: Map<HookTier, RegistryObject<HookItem>> = HookTier.values().associateWith { tier ->
        items.register("hook_${tier.id}") {
            HookItem(Item.Properties().apply {
                // Passes tier.maxDamage and the group object to the item properties.
                func_200918_c(tier.maxDamage)
                func_200916_a(group)
            }, tier)
        }
    }

}
