// NeoForge stand-in.
package net.neoforged.neoforge.server.permission.events;

import java.util.*;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends net.neoforged.bus.api.Event {
  public static class Nodes extends PermissionGatherEvent {
    public final Set<PermissionNode<?>> nodes = new HashSet<>();
    public void addNodes(PermissionNode<?>... toAdd) { nodes.addAll(List.of(toAdd)); }
  }
}
