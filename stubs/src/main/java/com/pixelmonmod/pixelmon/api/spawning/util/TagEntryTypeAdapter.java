// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning.util;

import com.google.gson.*;
import net.minecraft.tags.TagEntry;

public class TagEntryTypeAdapter implements JsonDeserializer<TagEntry> {
  public TagEntry deserialize(JsonElement json, java.lang.reflect.Type type, JsonDeserializationContext context) {
    String id = json.getAsString();
    return new TagEntry(net.minecraft.resources.ResourceLocation.parse(id.replace("#", "")), id.startsWith("#"));
  }
}
