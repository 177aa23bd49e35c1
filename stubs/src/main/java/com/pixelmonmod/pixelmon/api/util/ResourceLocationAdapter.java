// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.resources.ResourceLocation;

public class ResourceLocationAdapter {
  public static final com.google.gson.JsonDeserializer<ResourceLocation> ADAPTER = (json, type, context) -> ResourceLocation.parse(json.getAsString());
}
