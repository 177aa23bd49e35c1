/*
 * Registers Config.SPEC as the mod's COMMON config when the mod's container constructs this class.
 */
package valleRex.pokemonswarming;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("pokemonswarming")
public class PokemonSwarming {
    public PokemonSwarming(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
