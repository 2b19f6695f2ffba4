// Stand-in for Minecraft's net.minecraft.item.ItemStack.
package net.minecraft.item;

import java.util.function.*;
import net.minecraft.enchantment.*;
import net.minecraft.entity.*;
import net.minecraft.entity.player.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private Item item;
    private int count;
    private int animationsToGo;
    private CompoundNBT tag;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item func_77973_b() {
        return isEmpty() ? Items.AIR : item;
    }

    public Item getItem() {
        return func_77973_b();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int getAnimationsToGo() {
        return animationsToGo;
    }

    public void setAnimationsToGo(int animationsToGo) {
        this.animationsToGo = animationsToGo;
    }

    public CompoundNBT func_77978_p() {
        return tag;
    }

    public CompoundNBT getTag() {
        return func_77978_p();
    }

    public void func_77982_d(CompoundNBT tag) {
        this.tag = tag;
    }

    public void setTag(CompoundNBT tag) {
        func_77982_d(tag);
    }

    public CompoundNBT getOrCreateTag() {
        if (tag == null) tag = new CompoundNBT();
        return tag;
    }

    public int func_77952_i() {
        return tag == null ? 0 : tag.getInt("Damage");
    }

    public void func_196085_b(int damage) {
        getOrCreateTag().putInt("Damage", Math.max(0, damage));
    }

    // Not in client worlds or for creative players; at full damage the stack breaks.
    public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
        if (entity.field_70170_p.field_72995_K || isEmpty() || !item.isDamageable()) return;
        if (entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d)
            return;
        // Unbreaking is ignored here, while Minecraft's may skip damage points by that
        // enchantment.
        func_196085_b(func_77952_i() + amount);
        if (func_77952_i() >= item.getMaxDamage()) {
            onBroken.accept(entity);
            count--;
            func_196085_b(0);
        }
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        CompoundNBT stackTag = getOrCreateTag();
        if (!stackTag.contains("Enchantments")) stackTag.put("Enchantments", new ListNBT());
        CompoundNBT entry = new CompoundNBT();
        entry.putString("id", String.valueOf(enchantment.getRegistryName()));
        entry.putShort("lvl", (short) level);
        stackTag.getList("Enchantments").add(entry);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.animationsToGo = animationsToGo;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
}
