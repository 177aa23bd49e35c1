/*
 * Declares one common-config integer, swarmCount, defaulting to 20 and held between 0 and
 * Integer.MAX_VALUE, and copies it into a static field on each ModConfigEvent.
 */
package valleRex.pokemonswarming;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue SWARM_COUNT = BUILDER.defineInRange("swarmCount", 20, 0, Integer.MAX_VALUE);

    static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Stays 0 until the first ModConfigEvent copies the config value in.
     */
    public static int swarmCount;

    @SubscribeEvent
    public static void onLoad(ModConfigEvent event) {
        swarmCount = SWARM_COUNT.get();
    }
}
