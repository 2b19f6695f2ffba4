// Stand-in for Minecraft's net.minecraft.util.JSONUtils.
package net.minecraft.util;

import com.google.gson.*;
import java.util.function.*;

public class JSONUtils {
    private static JsonElement check(JsonElement e, String name, Predicate<JsonElement> ok) {
        if (e == null || !ok.test(e))
            throw new JsonSyntaxException("Missing or invalid " + name + ": " + e);
        return e;
    }

    public static JsonObject func_152754_s(JsonObject json, String name) {
        return check(json.get(name), name, JsonElement::isJsonObject).getAsJsonObject();
    }

    public static JsonArray getJsonArray(JsonObject json, String name) {
        return check(json.get(name), name, JsonElement::isJsonArray).getAsJsonArray();
    }

    public static String getString(JsonElement e, String name) {
        // Numbers and booleans are refused here, unlike Minecraft, which reads any JSON primitive
        // as a string.
        return check(e, name, x -> x.isJsonPrimitive() && x.getAsJsonPrimitive().isString())
                .getAsString();
    }

    public static String getString(JsonObject json, String name) {
        return getString(json.get(name), name);
    }
}
