// Minecraft stand-in.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public class Registries {
  public static final ResourceKey<net.minecraft.world.level.biome.Biome> BIOME = new ResourceKey<>(ResourceLocation.parse("worldgen/biome"));
}
