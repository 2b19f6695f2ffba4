// Stand-in for Minecraft's net.minecraft.data.IDataProvider.
package net.minecraft.data;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;

public interface IDataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    void act() throws IOException;

    static void save(JsonElement json, Path path) throws IOException {
        Files.createDirectories(path.getParent());
        Files.write(path, (GSON.toJson(json) + "\n").getBytes("UTF-8"));
    }
}
