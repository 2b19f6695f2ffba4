// Stand-in for Forge's net.minecraftforge.fml.ModContainer.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final IEventBus modEventBus = BusBuilder.builder();
    private final List<ModConfig> configs = new ArrayList<>();
    private Object mod;

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return modEventBus;
    }

    public Object getMod() {
        return mod;
    }

    void setMod(Object mod) {
        this.mod = mod;
    }

    public void addConfig(ModConfig config) {
        configs.add(config);
    }

    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(configs);
    }
}
