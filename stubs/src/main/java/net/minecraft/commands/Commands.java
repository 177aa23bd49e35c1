// Minecraft stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.builder.ArgumentBuilder;

public class Commands {
  public static final int LEVEL_ALL = 0, LEVEL_GAMEMASTERS = 2;
  public static ArgumentBuilder<CommandSourceStack> literal(String name) { return new ArgumentBuilder<>(name, null); }
  /**
   * Minecraft takes an ArgumentType here, not a parsing function.
   */
  public static ArgumentBuilder<CommandSourceStack> argument(String name, java.util.function.Function<String, ?> parser) { return new ArgumentBuilder<>(name, parser); }
}
