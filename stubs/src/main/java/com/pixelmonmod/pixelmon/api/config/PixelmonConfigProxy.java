// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.config;

public class PixelmonConfigProxy {
  public static PixelmonConfigProxy getSpawning() { return new PixelmonConfigProxy(); }
  public int getPlayerTrackingSpawnerSpawnCollectionRate() { return 1; }
}
