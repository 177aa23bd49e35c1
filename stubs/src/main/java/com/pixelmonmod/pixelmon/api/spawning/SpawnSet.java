// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning;

public class SpawnSet {
  public String id;
  public java.util.List<SpawnInfo> spawnInfos = new java.util.ArrayList<>();
}
