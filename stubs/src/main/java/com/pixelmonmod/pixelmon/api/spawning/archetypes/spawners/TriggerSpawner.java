// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners;

public class TriggerSpawner extends com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner {
  public TriggerSpawner(String name) { super(name); }
}
