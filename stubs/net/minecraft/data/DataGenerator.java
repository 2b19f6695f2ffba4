// Stand-in for Minecraft's net.minecraft.data.DataGenerator.
package net.minecraft.data;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public class DataGenerator {
    private Path outputFolder;
    private List<IDataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }

    public void func_200390_a(IDataProvider provider) {
        providers.add(provider);
    }

    public void run() throws IOException {
        // No hash cache, unlike Minecraft, so every file is rewritten.
        for (IDataProvider provider : providers) provider.act();
    }
}
