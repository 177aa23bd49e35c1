// NeoForge stand-in.
package net.neoforged.neoforge.server.permission;

import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public class PermissionAPI {
  private static java.util.Set<PermissionNode<?>> nodes;

  public static void initializePermissionAPI() { nodes = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes()).nodes; }

  public static <T> T getPermission(net.minecraft.server.level.ServerPlayer player, PermissionNode<T> node) {
    if (!nodes.contains(node)) throw new IllegalStateException("Unregistered node " + node.id());
    // Always the node's resolver; NeoForge consults the active permission handler.
    return node.resolver().resolve(player, player.getUUID());
  }
}
