// Minecraft stand-in.
package net.minecraft.server.level;

/**
 * UUID hashed from name, unlike Minecraft.
 */
public record ServerPlayer(String getScoreboardName, int level) {
  public java.util.UUID getUUID() { return java.util.UUID.nameUUIDFromBytes(getScoreboardName.getBytes()); }
  public boolean hasPermissions(int level) { return this.level >= level; }
}
