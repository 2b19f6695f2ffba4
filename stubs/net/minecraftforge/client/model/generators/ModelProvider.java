// Stand-in for Forge's net.minecraftforge.client.model.generators.ModelProvider.
package net.minecraftforge.client.model.generators;

import java.io.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.data.*;
import net.minecraft.util.*;
import net.minecraftforge.common.data.*;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements IDataProvider {
    private DataGenerator generator;
    private String modid;
    private String folder;
    private ExistingFileHelper existingFileHelper;
    private BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    private Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(
            DataGenerator generator,
            String modid,
            String folder,
            BiFunction<ResourceLocation, ExistingFileHelper, T> factory,
            ExistingFileHelper existingFileHelper) {
        this.generator = generator;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public T getBuilder(String path) {
        ResourceLocation id =
                path.contains(":")
                        ? new ResourceLocation(path)
                        : new ResourceLocation(modid, folder + "/" + path);
        return generatedModels.computeIfAbsent(id, l -> factory.apply(l, existingFileHelper));
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(parent);
    }

    /**
     * Takes no DirectoryCache, unlike Forge's act(DirectoryCache), and does not clear the models
     * built by an earlier call before registerModels runs, as Forge's act does.
     */
    public void act() throws IOException {
        registerModels();
        for (T model : generatedModels.values()) {
            ResourceLocation id = model.getLocation();
            IDataProvider.save(
                    model.toJson(),
                    generator
                            .getOutputFolder()
                            .resolve(
                                    "assets/"
                                            + id.getNamespace()
                                            + "/models/"
                                            + id.getPath()
                                            + ".json"));
        }
    }
}
