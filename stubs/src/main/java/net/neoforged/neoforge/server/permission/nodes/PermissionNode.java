// NeoForge stand-in.
package net.neoforged.neoforge.server.permission.nodes;

import net.minecraft.server.level.ServerPlayer;

public record PermissionNode<T>(net.minecraft.resources.ResourceLocation id, Class<T> type, PermissionResolver<T> resolver) {
  /**
   * NeoForge types context as PermissionDynamicContext.
   */
  public interface PermissionResolver<T> { T resolve(ServerPlayer player, java.util.UUID playerUUID, Object... context); }
}
