// Minecraft stand-in.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(net.minecraft.server.level.ServerPlayer getPlayer, java.io.PrintStream out) {
  public boolean isPlayer() { return getPlayer != null; }
  /**
   * Ignores broadcast; Minecraft uses it to notify other operators.
   */
  public void sendSuccess(java.util.function.Supplier<Component> message, boolean broadcast) { out.println(message.get().getString()); }
  public void sendFailure(Component message) { out.println("Failure: " + message.getString()); }
}
