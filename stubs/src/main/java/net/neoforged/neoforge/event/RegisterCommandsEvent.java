// NeoForge stand-in.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;

public class RegisterCommandsEvent extends net.neoforged.bus.api.Event {
  /**
   * Fresh per event; NeoForge passes the server's.
   */
  private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
