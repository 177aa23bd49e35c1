// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;

public class PlayerTrackingSpawner extends AbstractSpawner {
  public PlayerTrackingSpawner(net.minecraft.server.level.ServerPlayer player) { super(player.getScoreboardName()); }

  public boolean hasCapacity(int numSpawns) {
    int tracking = 0;
    for (AbstractSpawner spawner : PixelmonSpawning.coordinator.spawners) if (spawner instanceof PlayerTrackingSpawner) tracking++;
    return numSpawns + spawnedTracker.count() <= capacity / Math.max(tracking, 1);
  }
}
