/*
 * Mixin merges this class into SpawnerBuilder, so callers can cast a builder to
 * IAbstractSpawnerExtension and empty its two shadowed caches in place.
 */
package valleRex.pokemonswarming.mixin;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

import java.util.List;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import valleRex.pokemonswarming.IAbstractSpawnerExtension;

/**
 * Provide an extension method to clear any existing spawn-set cache.
 */
@Mixin(value = AbstractSpawner.SpawnerBuilder.class, remap = false)
public abstract class Patch_SpawnerBuilder_ClearCacheSet_ExtensionMethod implements IAbstractSpawnerExtension {
  @Shadow
  protected List<SpawnInfo> anyCacheSet;
  
  @Shadow
  protected transient Map<TagKey<Biome>, List<SpawnInfo>> tagCacheMap;
  
  @Override
  public void clearAnyCacheSet() {
    // Either cache may be unset. A null field is skipped, and a present collection is emptied
    // rather than replaced, so other references to it see it empty.
    if (this.anyCacheSet != null) {
      this.anyCacheSet.clear();
    }
    if (this.tagCacheMap != null) {
      this.tagCacheMap.clear();
    }
  }
}
