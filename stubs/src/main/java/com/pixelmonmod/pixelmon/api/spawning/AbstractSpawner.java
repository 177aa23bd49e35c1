// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public abstract class AbstractSpawner {
  public final String name;
  public List<SpawnSet> spawnSets = new ArrayList<>();
  public Map<ResourceKey<Biome>, List<SpawnInfo>> cacheSets = new HashMap<>();
  public Map<TagKey<Biome>, List<SpawnInfo>> tagCacheSets = new HashMap<>();
  public List<SpawnInfo> anyCacheSet = new ArrayList<>();
  public boolean isBusy;
  public int capacity = 40;
  public final SpawnedTracker spawnedTracker = new SpawnedTracker();

  protected AbstractSpawner(String name) { this.name = name; }
  public int getNumPasses() { return 1; }

  public static class SpawnedTracker { public int spawned; public int count() { return spawned; } }

  public static class SpawnerBuilder<T extends AbstractSpawner> {
    private List<SpawnSet> spawnSets;
    protected List<SpawnInfo> anyCacheSet;
    protected transient Map<TagKey<Biome>, List<SpawnInfo>> tagCacheMap;
    /**
     * Both overloads drop their argument in this stub, while Pixelmon's builder keeps the given
     * sets.
     */
    public SpawnerBuilder<T> setSpawnSets(List<SpawnSet> spawnSets) { return this; }
    public SpawnerBuilder<T> setSpawnSets(SpawnSet... spawnSets) { return this; }
  }
}
