// NeoForge stand-in.
package net.neoforged.neoforge.common;

import java.util.*;

public class ModConfigSpec {
  final Map<String, IntValue> values = new HashMap<>();

  public void load(java.nio.file.Path file) {
    var toml = new com.electronwill.nightconfig.toml.TomlParser().parse(file, com.electronwill.nightconfig.core.file.FileNotFoundAction.READ_NOTHING);
    values.forEach((path, value) -> value.value = toml.getIntOrElse(path, value.value));
  }

  public static class Builder extends ModConfigSpec {
    /**
     * Ignores min and max, unlike NeoForge, which corrects out-of-range values.
     */
    public IntValue defineInRange(String path, int value, int min, int max) { return values.computeIfAbsent(path, p -> new IntValue(value)); }
    public ModConfigSpec build() { return this; }
  }

  public static class IntValue {
    private int value;
    IntValue(int value) { this.value = value; }
    public Integer get() { return value; }
  }
}
