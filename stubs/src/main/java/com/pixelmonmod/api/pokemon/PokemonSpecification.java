// Pixelmon stand-in.
package com.pixelmonmod.api.pokemon;

public class PokemonSpecification {}
