// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;

public class PlayerEvent extends net.neoforged.bus.api.Event {
  private final ServerPlayer player;
  PlayerEvent(ServerPlayer player) { this.player = player; }
  /**
   * Returns ServerPlayer; NeoForge's returns Player, needing a cast.
   */
  public ServerPlayer getEntity() { return player; }

  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(ServerPlayer player) { super(player); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(ServerPlayer player) { super(player); } }
}
