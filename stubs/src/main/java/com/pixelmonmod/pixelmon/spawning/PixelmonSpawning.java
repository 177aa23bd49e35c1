// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.*;
import java.util.*;

public class PixelmonSpawning {
  private static final Map<String, java.util.function.Consumer<SpawnSet>> FEEDERS = new HashMap<>();
  public static final Coordinator coordinator = new Coordinator();

  public static void loadSpawnSet(SpawnSet set, Object location) { FEEDERS.values().forEach(f -> f.accept(set)); }

  public static class Coordinator {
    public final List<AbstractSpawner> spawners = new ArrayList<>();
  }
}
