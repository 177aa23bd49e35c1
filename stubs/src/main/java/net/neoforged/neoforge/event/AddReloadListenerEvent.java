// NeoForge stand-in.
package net.neoforged.neoforge.event;

public class AddReloadListenerEvent extends net.neoforged.bus.api.Event {
  /**
   * Absent from NeoForge's event.
   */
  public final java.nio.file.Path datapack;
  public AddReloadListenerEvent(java.nio.file.Path datapack) { this.datapack = datapack; }
}
