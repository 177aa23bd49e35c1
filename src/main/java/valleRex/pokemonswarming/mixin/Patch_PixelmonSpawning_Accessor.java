/*
 * Exposes the static FEEDERS map of PixelmonSpawning, which maps string keys to SpawnSet
 * consumers, through a Mixin accessor interface.
 */
package valleRex.pokemonswarming.mixin;

import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.Map;
import java.util.function.Consumer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = PixelmonSpawning.class, remap = false)
public interface Patch_PixelmonSpawning_Accessor {
  @Accessor(value = "FEEDERS")
  public static Map<String, Consumer<SpawnSet>> getFeeders() {
    // Mixin replaces this body with a read of the static field, so the throw is never reached once
    // the accessor is applied.
    throw new AssertionError();
  }
}
