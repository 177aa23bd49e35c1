// Pixelmon stand-in.
package com.pixelmonmod.pixelmon;

public class Pixelmon {
  public static final org.spongepowered.asm.logging.ILogger LOGGER = new org.spongepowered.asm.logging.LoggerAdapterConsole("Pixelmon");
}
