// Stand-in for Minecraft's net.minecraft.advancements.ICriterionInstance.
package net.minecraft.advancements;

import com.google.gson.*;
import net.minecraft.util.*;

public interface ICriterionInstance {
    ResourceLocation getId();

    JsonObject serialize();
}
