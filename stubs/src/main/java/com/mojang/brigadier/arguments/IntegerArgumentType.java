// Brigadier stand-in.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
  /**
   * Brigadier returns an IntegerArgumentType here, not a parsing function.
   */
  public static java.util.function.Function<String, Integer> integer() { return Integer::valueOf; }
  public static int getInteger(com.mojang.brigadier.context.CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
