/*
 * Gives Pixelmon spawn conditions a setter for their weathers field, used by casting a
 * SpawnCondition to this interface.
 */
package valleRex.pokemonswarming.mixin;

import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

import java.util.ArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * With remap false, the accessor binds to the field named weathers exactly as written, without
 * name mapping.
 */
@Mixin(value = SpawnCondition.class, remap = false)
public interface Patch_WeatherAccessor {

    // Replaces the weather list of a spawn condition
    @Accessor("weathers")
    void setWeathers(ArrayList<String> weathers);
}
