// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import java.util.*;

public class SpawnInfo {
  public SpawnCondition condition;
  public List<String> locationTypes;
  public transient SpawnSet set;

  public void onImport() {
    if (condition == null) condition = new SpawnCondition();
    if (condition.biomes == null) condition.biomes = new ArrayList<>();
    if (locationTypes == null) locationTypes = new ArrayList<>();
  }
}
