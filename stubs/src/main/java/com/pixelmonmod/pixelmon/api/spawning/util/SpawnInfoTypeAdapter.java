// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning.util;

public class SpawnInfoTypeAdapter extends com.pixelmonmod.api.SpecificationTypeAdapter<com.pixelmonmod.pixelmon.api.spawning.SpawnInfo> {}
