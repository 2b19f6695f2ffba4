// Stand-in for Forge's net.minecraftforge.common.data.LanguageProvider.
package net.minecraftforge.common.data;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.data.*;
import net.minecraft.enchantment.*;
import net.minecraft.item.*;
import net.minecraftforge.registries.*;

public abstract class LanguageProvider implements IDataProvider {
    private DataGenerator generator;
    private String modid;
    private String locale;
    private Map<String, String> data = new TreeMap<>();

    public LanguageProvider(DataGenerator generator, String modid, String locale) {
        this.generator = generator;
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    public void act() throws IOException {
        addTranslations();
        IDataProvider.save(
                GSON.toJsonTree(data),
                generator
                        .getOutputFolder()
                        .resolve("assets/" + modid + "/lang/" + locale + ".json"));
    }

    /**
     * A repeated key quietly replaces the earlier text here, while Forge's add throws
     * IllegalStateException on a duplicate translation key.
     */
    public void add(String key, String value) {
        data.put(key, value);
    }

    public void addItem(Supplier<? extends Item> key, String name) {
        add("item." + dotted(key.get()), name);
    }

    public void addEnchantment(Supplier<? extends Enchantment> key, String name) {
        add("enchantment." + dotted(key.get()), name);
    }

    private static String dotted(ForgeRegistryEntry<?> entry) {
        return entry.getRegistryName().toString().replace(':', '.').replace('/', '.');
    }
}
