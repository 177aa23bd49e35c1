/*
 * Mixin accessor interface applied to Pixelmon's AbstractSpawner; @Mutable on the setter lets the
 * name field be assigned even if it is final.
 */
package valleRex.pokemonswarming.mixin;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
* Gives read and write access to a spawner's name.
*/
@Mixin(value = AbstractSpawner.class, remap = false)
public interface Patch_AbstractSpawner_NameAccessor {
    @Accessor("name")
    String getName();
    @Accessor("name")
    @Mutable
    void setName(String name);
}
