// Brigadier stand-in.
package com.mojang.brigadier.arguments;

public class StringArgumentType {
  /**
   * Brigadier returns a StringArgumentType here, not an identity function.
   */
  public static java.util.function.Function<String, String> word() { return word -> word; }
  public static String getString(com.mojang.brigadier.context.CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
}
