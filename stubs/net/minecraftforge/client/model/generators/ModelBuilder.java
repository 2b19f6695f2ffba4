// Stand-in for Forge's net.minecraftforge.client.model.generators.ModelBuilder.
package net.minecraftforge.client.model.generators;

import com.google.gson.*;
import net.minecraft.util.*;
import net.minecraftforge.common.data.*;

public class ModelBuilder<T extends ModelBuilder<T>> {
    protected final ResourceLocation location;
    private JsonObject json = new JsonObject();

    protected ModelBuilder(ResourceLocation location, ExistingFileHelper existingFileHelper) {
        this.location = location;
    }

    private T self() {
        return (T) this;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    private JsonObject member(String name) {
        if (!json.has(name)) json.add(name, new JsonObject());
        return json.getAsJsonObject(name);
    }

    T parent(ResourceLocation parent) {
        json.addProperty("parent", parent.toString());
        return self();
    }

    /**
     * Takes any texture without checking that it exists, while Forge's texture uses the
     * ExistingFileHelper to reject a texture that no known resource pack has.
     */
    public T texture(String key, ResourceLocation texture) {
        member("textures").addProperty(key, texture.toString());
        return self();
    }

    public TransformsBuilder transforms() {
        return new TransformsBuilder();
    }

    public JsonObject toJson() {
        return json;
    }

    /**
     * Has only the four hand perspectives, while Forge's enum also has HEAD, GUI, GROUND and
     * FIXED; THIRDPERSON_RIGHT, for example, gets the name thirdperson_righthand.
     */
    public enum Perspective {
        THIRDPERSON_RIGHT,
        THIRDPERSON_LEFT,
        FIRSTPERSON_RIGHT,
        FIRSTPERSON_LEFT;
        public final String name = name().toLowerCase().replaceAll("(right|left)$", "$1hand");
    }

    public class TransformsBuilder {
        public TransformVecBuilder transform(Perspective perspective) {
            return new TransformVecBuilder(perspective.name);
        }

        public T end() {
            return self();
        }

        public class TransformVecBuilder {
            private JsonObject transform = new JsonObject();

            TransformVecBuilder(String perspective) {
                member("display").add(perspective, transform);
            }

            public TransformVecBuilder rotation(float x, float y, float z) {
                return set("rotation", x, y, z);
            }

            public TransformVecBuilder translation(float x, float y, float z) {
                return set("translation", x, y, z);
            }

            public TransformVecBuilder scale(float scale) {
                return set("scale", scale, scale, scale);
            }

            public TransformsBuilder end() {
                return TransformsBuilder.this;
            }

            private TransformVecBuilder set(String name, float... v) {
                JsonArray a = new JsonArray();
                for (float f : v) a.add(f == (int) f ? (Number) (int) f : f);
                transform.add(name, a);
                return this;
            }
        }
    }
}
