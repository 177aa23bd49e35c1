package valleRex.pokemonswarming.mixin;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes SpawnerBuilder.setSpawnSets store its own mutable list: the list
 * overload keeps a copy (or an empty list for null), and the array overload
 * always finds a non-null field.
 */
@Mixin(value = AbstractSpawner.SpawnerBuilder.class, remap = false)
public abstract class Patch_SpawnerBuilder_SetSpawnSets {
  
  @Shadow
  private List<SpawnSet> spawnSets;
  
  /**
   * Replaces the original method: stores a copy of the given list, or an
   * empty list when null, and returns this builder.
   */
  @Inject(
    method = "setSpawnSets(Ljava/util/List;)Lcom/pixelmonmod/pixelmon/api/spawning/AbstractSpawner$SpawnerBuilder;",
    at = @At("HEAD"),
    cancellable = true
  )
  private void onSetSpawnSetsList(List<SpawnSet> spawnSets, 
                                   CallbackInfoReturnable<AbstractSpawner.SpawnerBuilder<?>> cir) {
    if (spawnSets != null) {
      // Copying detaches the builder from the caller's list, which may be immutable or changed
      // later.
      this.spawnSets = new ArrayList<>(spawnSets);
    } else {
      this.spawnSets = new ArrayList<>();
    }
    // Setting a return value on a cancellable callback skips the original body and returns this
    // builder instead.
    cir.setReturnValue((AbstractSpawner.SpawnerBuilder<?>)(Object)this);
  }
  
  @Inject(
    method = "setSpawnSets([Lcom/pixelmonmod/pixelmon/api/spawning/SpawnSet;)Lcom/pixelmonmod/pixelmon/api/spawning/AbstractSpawner$SpawnerBuilder;",
    at = @At("HEAD")
  )
  private void onSetSpawnSetsVarargs(SpawnSet[] spawnSets, 
                                      CallbackInfoReturnable<AbstractSpawner.SpawnerBuilder<?>> cir) {
    // Not cancellable, so the original overload still runs afterwards; this only makes sure it
    // finds a list, not null.
    if (this.spawnSets == null) {
      this.spawnSets = new ArrayList<>();
    }
  }
}
