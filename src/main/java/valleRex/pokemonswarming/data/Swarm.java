/*
 * Holds one swarm parsed from JSON: an id, a duration and a single SpawnInfo. The set field is
 * transient, so Gson neither reads nor writes it; the loader fills it after parsing. onImport is
 * meant to run right after parsing, before the SpawnInfo is wrapped in its real SpawnSet. The
 * shared GSON instance carries Pixelmon's type adapters, so nested specifications, conditions,
 * tags and resource locations inside info can be deserialized.
 */
package valleRex.pokemonswarming.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixelmonmod.api.SpecificationTypeAdapter;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;
import com.pixelmonmod.pixelmon.api.spawning.util.SpawnConditionTypeAdapter;
import com.pixelmonmod.pixelmon.api.spawning.util.SpawnInfoTypeAdapter;
import com.pixelmonmod.pixelmon.api.spawning.util.TagEntryTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.ResourceLocationAdapter;
import com.pixelmonmod.pixelmon.config.starter.Starter;
import com.pixelmonmod.pixelmon.config.starter.StarterTypeAdapter;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;

public class Swarm {

    /**
     * Gives info a placeholder SpawnSet before its own onImport runs; the loader later swaps in
     * the real one. A null info is left alone.
     */
    public void onImport() {
        if (this.info != null) {
            this.info.set = new SpawnSet();
            this.info.onImport();
            // Only a warning: the swarm still loads without location types.
            if (this.info.locationTypes.isEmpty()) {
                Pixelmon.LOGGER.warn("A Swarm info set: " + swarmID + " has no LocationTypes. Was this intentional? I doubt it");
            }
        }
    }

    /**
     * Pretty printing only affects output; parsing uses the registered adapters.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(PokemonSpecification.class, new SpecificationTypeAdapter(PokemonSpecification.class)).registerTypeAdapter(SpawnInfo.class, new SpawnInfoTypeAdapter())
            .registerTypeAdapter(SpawnCondition.class, new SpawnConditionTypeAdapter())
            .registerTypeAdapter(TagEntry.class, new TagEntryTypeAdapter())
            .registerTypeAdapter(Starter.class, new StarterTypeAdapter())
            .registerTypeAdapter(ResourceLocation.class, ResourceLocationAdapter.ADAPTER).create();

    public String swarmID;
    public float duration;
    public SpawnInfo info;
    /**
     * Transient keeps this out of JSON; it stays null until the loader assigns it.
     */
    public transient SpawnSet set;
}
