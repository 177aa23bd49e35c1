// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning.conditions;

public class SpawnCondition {
  public java.util.List<net.minecraft.tags.TagEntry> biomes;
  public java.util.ArrayList<String> weathers;
}
