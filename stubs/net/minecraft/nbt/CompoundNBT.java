// Stand-in for Minecraft's net.minecraft.nbt.CompoundNBT: named values (numbers, strings, int arrays, tags).
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

/**
 * Implements Serializable, which Minecraft's class does not, and keeps numbers, strings and int
 * arrays as plain Java objects.
 */
public class CompoundNBT implements INBT, Serializable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> keySet() {
        return values.keySet();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void remove(String key) {
        values.remove(key);
    }

    public INBT put(String key, INBT value) {
        Object old = values.put(key, value);
        // A number, string or int array replaced under the key gives null here, where Minecraft
        // returns the replaced tag.
        return old instanceof INBT ? (INBT) old : null;
    }

    public void func_74768_a(String key, int value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        func_74768_a(key, value);
    }

    public void func_74774_a(String key, byte value) {
        values.put(key, value);
    }

    public void putShort(String key, short value) {
        values.put(key, value);
    }

    public void func_74776_a(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        func_74778_a(key, value);
    }

    public void func_74783_a(String key, int[] value) {
        // Stores a copy, and func_74759_k hands back a copy, while Minecraft keeps and returns the
        // caller's own array.
        values.put(key, value.clone());
    }

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public int func_74762_e(String key) {
        return number(key).intValue();
    }

    public int getInt(String key) {
        return func_74762_e(key);
    }

    public byte func_74771_c(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public float func_74760_g(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean getBoolean(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : "";
    }

    public String getString(String key) {
        return func_74779_i(key);
    }

    public int[] func_74759_k(String key) {
        Object v = values.get(key);
        return v instanceof int[] ? ((int[]) v).clone() : new int[0];
    }

    public CompoundNBT getCompound(String key) {
        Object v = values.get(key);
        return v instanceof CompoundNBT ? (CompoundNBT) v : new CompoundNBT();
    }

    public ListNBT getList(String key) {
        Object v = values.get(key);
        return v instanceof ListNBT ? (ListNBT) v : new ListNBT();
    }

    @Override
    public CompoundNBT func_74737_b() {
        CompoundNBT copy = new CompoundNBT();
        for (Map.Entry<String, Object> e : values.entrySet()) copy.values.put(e.getKey(), copyOf(e.getValue()));
        return copy;
    }

    public CompoundNBT copy() {
        return func_74737_b();
    }

    /** Copies other's entries into this one; compounds in both are merged in turn. */
    public CompoundNBT func_197643_a(CompoundNBT other) {
        for (Map.Entry<String, Object> e : other.values.entrySet()) {
            Object mine = values.get(e.getKey());
            if (mine instanceof CompoundNBT && e.getValue() instanceof CompoundNBT) {
                ((CompoundNBT) mine).func_197643_a((CompoundNBT) e.getValue());
            } else {
                values.put(e.getKey(), copyOf(e.getValue()));
            }
        }
        return this;
    }

    private static Object copyOf(Object v) {
        if (v instanceof INBT) return ((INBT) v).func_74737_b();
        if (v instanceof int[]) return ((int[]) v).clone();
        return v;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundNBT)) return false;
        Map<String, Object> a = values, b = ((CompoundNBT) o).values;
        if (!a.keySet().equals(b.keySet())) return false;
        for (String k : a.keySet()) {
            Object x = a.get(k), y = b.get(k);
            if (x instanceof int[] ? !(y instanceof int[] && java.util.Arrays.equals((int[]) x, (int[]) y)) : !x.equals(y)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return values.keySet().hashCode();
    }

    @Override
    public String toString() {
        // Plain key:value text with no type suffixes or quoting, unlike Minecraft's form such as
        // {a:1b,s:"x"}.
        StringBuilder s = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (s.length() > 1) s.append(',');
            Object v = e.getValue();
            s.append(e.getKey()).append(':').append(v instanceof int[] ? java.util.Arrays.toString((int[]) v) : v);
        }
        return s.append('}').toString();
    }
}
