// Stand-in for Forge's net.minecraftforge.fml.ModLoader.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.util.registry.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;

public class ModLoader {
    private static ModLoader instance;
    private final ModContainer container;

    private ModLoader(ModContainer container) {
        this.container = container;
    }

    /**
     * Gives null until load has run, while Forge's ModLoader.get() creates the instance on its
     * first call.
     */
    public static ModLoader get() {
        return instance;
    }

    public ModContainer getContainer() {
        return container;
    }

    /**
     * Loads the mod whose META-INF/mods.toml is on the classpath: builds its @Mod class in its loading
     * context, registers its @Mod.EventBusSubscriber classes, fires the registry events, then common
     * setup and, on a client, client setup.
     */
    public static synchronized ModLoader load(Dist dist) {
        if (instance != null) throw new IllegalStateException("The mods are loaded already");
        FMLEnvironment.dist = dist;
        Bootstrap.func_151354_b();
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            // Only one mod is loaded, named by the first modId = "..." in the first mods.toml on
            // the classpath, while Forge loads every mod it finds.
            String modId = readModId(toml);
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = modClasses(root);
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class"));
            if (!modClass.getAnnotation(Mod.class).value().equals(modId)) throw new IllegalStateException("mods.toml names " + modId + ", the @Mod class " + modClass.getAnnotation(Mod.class).value());

            ModContainer container = new ModContainer(modId);
            ModLoadingContext.get().setActiveContainer(container);
            container.setMod(modClass.getDeclaredConstructor().newInstance());
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? container.getEventBus() : MinecraftForge.EVENT_BUS).register(c);
            }
            CapabilityManager.INSTANCE.injectInto(classes);
            for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
                container.getEventBus().post(new RegistryEvent.Register<>(((ForgeRegistry<?>) registry).getRegistrySuperType(), registry));
            }
            container.getEventBus().post(new FMLCommonSetupEvent());
            if (dist == Dist.CLIENT) container.getEventBus().post(new FMLClientSetupEvent());
            instance = new ModLoader(container);
            return instance;
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new RuntimeException("Failed to load the mod", e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        try (InputStream in = toml.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(s.useDelimiter("\\A").next());
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            return m.group(1);
        }
    }

    private static List<Class<?>> modClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(p).toString().replace('\\', '/').replace(".class", "");
                if (name.startsWith("net/") || name.startsWith("com/mojang/")) continue;
                classes.add(Class.forName(name.replace('/', '.'), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
