// FML stand-in.
package net.neoforged.fml;

public record ModContainer(String modId, java.nio.file.Path configDir) {
  public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, net.neoforged.neoforge.common.ModConfigSpec spec) {
    // Loads at once; NeoForge defers loading.
    spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase() + ".toml"));
  }
}
