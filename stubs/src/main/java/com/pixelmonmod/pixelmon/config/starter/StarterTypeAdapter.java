// Pixelmon stand-in.
package com.pixelmonmod.pixelmon.config.starter;

public class StarterTypeAdapter extends com.pixelmonmod.api.SpecificationTypeAdapter<Starter> {}
