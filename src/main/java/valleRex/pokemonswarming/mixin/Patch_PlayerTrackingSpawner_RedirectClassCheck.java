/*
 * Mixin into PlayerTrackingSpawner's hasCapacity loop that changes what each Iterator.next() call
 * yields.
 */
package valleRex.pokemonswarming.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TriggerSpawner;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.util.Iterator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
* In hasCapacity, only spawners of exactly PlayerTrackingSpawner's class are passed on;
* any other spawner is swapped for a dummy TriggerSpawner.
*/
@Mixin(value = PlayerTrackingSpawner.class, remap = false)
public class Patch_PlayerTrackingSpawner_RedirectClassCheck {
    @WrapOperation(
        method = "hasCapacity(I)Z",
        at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;")
    )
    private Object enforceStrictClassMatch(Iterator<?> iterator, Operation<Object> original) {
        Object spawner = original.call(iterator);
        // This is an exact class comparison, not instanceof: a subclass of PlayerTrackingSpawner
        // fails it and is replaced, just like null or an unrelated spawner.
        if (spawner == null || spawner.getClass() != PlayerTrackingSpawner.class) {
            return new TriggerSpawner("_PixelmonSpawningDummySpawner");
        }

        return spawner;
    }
}
