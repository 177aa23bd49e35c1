// Brigadier stand-in.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import java.util.HashMap;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {
  public CommandDispatcher() { super("", null); }
  public void register(ArgumentBuilder<S> command) { then(command); }

  public int execute(String input, S source) {
    ArgumentBuilder<S> node = this;
    var arguments = new HashMap<String, Object>();
    for (String word : input.trim().split(" +")) {
      node = node == null ? null : node.children.stream().filter(c -> c.requirement.test(source) && (c.parser != null || c.name.equals(word))).findFirst().orElse(null);
      if (node != null && node.parser != null) arguments.put(node.name, node.parser.apply(word));
    }
    // Brigadier throws CommandSyntaxException here; this stub throws IllegalArgumentException.
    if (node == null || node.command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
    return node.command.applyAsInt(new com.mojang.brigadier.context.CommandContext<>(source, arguments));
  }
}
