/*
 * Loads swarm definitions from the "swarming" datapack type under the "pokemonswarming" loader and
 * registers each one with SwarmCoordinator. For each JSON file, the process callback parses a
 * Swarm with Swarm.GSON, runs its onImport, wraps its SpawnInfo in a fresh SpawnSet, hands that
 * set to Pixelmon spawning and then registers the swarm. The task step calls
 * SwarmCoordinator.ClearCustomSwarmRegistry.
 */
package valleRex.pokemonswarming.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.loader.DatapackLoader;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import valleRex.pokemonswarming.SwarmCoordinator;

@EventBusSubscriber
public class PokemonSwarmingDataLoader {

    /**
     * Counter for set ids; the shown code never resets it, so ids keep rising across reloads.
     */
    public static int SWARM_ID = 1;

    @SubscribeEvent
    public static void addReloadListeners(AddReloadListenerEvent event) {
        DatapackLoader.builder("pokemonswarming")
                .gson(Swarm.GSON)
                .type("swarming")
                .task(SwarmCoordinator::ClearCustomSwarmRegistry)
                .process((rawGson, rawRl, rawJson) -> {
                    var gson = (Gson) rawGson;
                    var rl = (ResourceLocation) rawRl;
                    var json = (JsonElement) rawJson;
                    // Any file whose resource location contains "betterspawnerconfig" is skipped.
                    if (!rl.toString().contains("betterspawnerconfig")) {
                        
                        var swarm = gson.fromJson(json, Swarm.class);

                        // Gson returns null for an empty or JSON-null document, so such a file
                        // registers nothing.
                        if (swarm == null) {
                            return;
                        }

                        swarm.onImport();

                        try {

                            swarm.set = new SpawnSet();
                            swarm.set.spawnInfos.add(swarm.info);

                            // Post-increment: the first swarm gets "custom_swarm_1", the next
                            // "custom_swarm_2".
                            swarm.set.id = "custom_swarm_" + SWARM_ID++;
                            swarm.info.set = swarm.set;

                            PixelmonSpawning.loadSpawnSet(swarm.set, ResourceLocation.fromNamespaceAndPath("pixelmon", "swarming/swarm.swarm"));
                            SwarmCoordinator.RegisterCustomSwarm(swarm);
                        }
                        catch (Exception e) {
                            // A failure only prints and skips this swarm, and the counter has
                            // already advanced.
                            e.printStackTrace();
                        }
                    }
                })
                .create(event);
    }

}
