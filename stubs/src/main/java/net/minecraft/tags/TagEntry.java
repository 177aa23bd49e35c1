// Minecraft stand-in.
package net.minecraft.tags;

public record TagEntry(net.minecraft.resources.ResourceLocation getId, boolean isTag) {}
