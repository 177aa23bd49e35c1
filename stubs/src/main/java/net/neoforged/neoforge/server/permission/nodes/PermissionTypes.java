// NeoForge stand-in.
package net.neoforged.neoforge.server.permission.nodes;

public class PermissionTypes {
  /**
   * In this stub the constant is a plain Class object, while NeoForge's BOOLEAN is a
   * PermissionType wrapping Boolean.
   */
  public static final Class<Boolean> BOOLEAN = Boolean.class;
}
