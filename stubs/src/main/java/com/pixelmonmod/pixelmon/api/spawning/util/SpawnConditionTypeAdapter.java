// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.api.spawning.util;

public class SpawnConditionTypeAdapter extends com.pixelmonmod.api.SpecificationTypeAdapter<com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition> {}
