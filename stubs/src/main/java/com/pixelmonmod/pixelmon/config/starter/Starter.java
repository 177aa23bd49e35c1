// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.config.starter;

public class Starter {}
