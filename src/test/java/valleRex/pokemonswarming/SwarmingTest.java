/*
 * Tests drive the mod through the MinecraftServer harness, built once on examples/datapack, by
 * sending it text lines and reading what it prints. Before each test, /swarm stop ends any swarm
 * and halts rotation, and Pixelmon's spawner list is emptied; players joined earlier stay in the
 * harness and in SPAWNERS. Assertions read SwarmCoordinator's static state directly.
 */
package valleRex.pokemonswarming;

import static org.junit.jupiter.api.Assertions.*;
import static valleRex.pokemonswarming.SwarmCoordinator.*;

import com.pixelmonmod.pixelmon.spawning.*;
import java.io.*;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import org.junit.jupiter.api.*;

// No signature names a mixin target: none may load before the server applies mixins.
class SwarmingTest {
    /**
     * Collects everything the server prints; run resets it so each call returns only its own
     * output.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /**
     * Built by the first test and reused by all later ones.
     */
    static MinecraftServer server;

    @BeforeEach
    void reset() throws Exception {
        // The harness reads config from the folder beside the datapack, examples/config.
        if (server == null) server = new MinecraftServer(Path.of("examples/datapack"), new PrintStream(OUT, true));
        run("swarm stop");
        // Emptied so spawner indexes start at 0 in every test.
        PixelmonSpawning.coordinator.spawners.clear();
    }

    static String run(String... lines) {
        OUT.reset();
        // Lines run in order; errors print as Failure lines instead of throwing.
        for (String line : lines) server.run(line);
        return OUT.toString().trim();
    }

    /**
     * The unchecked cast happens at the caller's assignment, so a wrong type fails there with
     * ClassCastException.
     */
    static <T> T spawner(int index) {
        return (T) PixelmonSpawning.coordinator.spawners.get(index);
    }

    @Test
    void loading() {
        // 12 comes from the config file, not the default of 20.
        assertEquals(12, Config.swarmCount);
        run("join Ash 0", "swarm setswarm pikachu", "reload");
        assertEquals("[pikachu, pineco, zubat]", REGISTRY.keySet().toString());
        // Set IDs come from a counter in the loader; zubat, loaded last, is expected to hold the
        // counter's value minus one.
        assertEquals("custom_swarm_" + (valleRex.pokemonswarming.data.PokemonSwarmingDataLoader.SWARM_ID - 1), REGISTRY.get("zubat").set.id);
        // After the reload, Ash's swarm spawner holds no spawn set, so the swarm active before it
        // was removed.
        assertEquals(List.of(), ((SwarmSpawner) spawner(1)).spawnSets);
    }

    @Test
    void rotation() {
        // Rotation is expected exactly on the 24000th tick, so pineco lasts 20 minutes and the
        // next swarm starts with its full countdown.
        run("join Ash 0", "join Misty 0", "swarm setswarm pineco", "tick 23999");
        // Indexes follow join order: each join adds a PlayerTrackingSpawner, then login adds the
        // SwarmSpawner, so 0 and 2 are tracking spawners and 1 and 3 swarm ones.
        SwarmSpawner ash = spawner(1), misty = spawner(3);
        run("tick 1");
        assertEquals((long) (active.duration * 1200), ticksLeft);
        // The new swarm, possibly pineco again, reaches every spawner.
        assertEquals(List.of(active.set), ash.spawnSets);
        assertEquals(List.of(active.set), misty.spawnSets);
    }

    @Test
    void loginAndLogout() {
        run("swarm setswarm pikachu", "join Ash 0");
        SwarmSpawner ash = spawner(1);
        assertEquals("Ash_swarm", ash.name);
        var plains = ResourceKey.create(Registries.BIOME, ResourceLocation.parse("plains"));
        // Each sample swarm lands in a different cache: pikachu under the plains biome, pineco
        // under the is_forest tag, zubat in the any-biome list.
        assertEquals(List.of(active.info), ash.cacheSets.get(plains));
        run("swarm setswarm pineco");
        // Switching swarms empties the old list and keeps its key.
        assertEquals(List.of(), ash.cacheSets.get(plains));
        assertEquals(List.of(active.info), ash.tagCacheSets.get(TagKey.create(Registries.BIOME, ResourceLocation.parse("is_forest"))));
        run("swarm setswarm zubat");
        assertEquals(List.of(active.info), ash.anyCacheSet);
        run("leave Ash");
        // Logout removes the swarm spawner and the harness removes the tracking one, leaving the
        // list empty.
        assertEquals(List.of(), PixelmonSpawning.coordinator.spawners);
    }

    @Test
    void capacity() {
        run("join Ash 0", "join Misty 0");
        SwarmSpawner ash = spawner(1);
        assertTrue(ash.hasCapacity(3)); // 12 over 4 spawners
        assertFalse(ash.hasCapacity(4));
        // Counted spawns reduce the share: 2 spawned plus 2 new exceeds 3.
        ash.spawnedTracker.spawned = 2;
        assertFalse(ash.hasCapacity(2));
        // 3 over 4 spawners truncates to 0, so -1 plus 2 spawned still exceeds it.
        Config.swarmCount = 3;
        assertFalse(ash.hasCapacity(-1)); // a share of 0
        Config.swarmCount = 12;
        // Ash's tracking spawner uses the stub's capacity of 40, split over its 2 tracking
        // spawners.
        PlayerTrackingSpawner normal = spawner(0);
        assertTrue(normal.hasCapacity(20)); // 40 over 2
        assertFalse(normal.hasCapacity(21));
    }

    @Test
    void commandsAndTheirPermissions() {
        assertEquals("No swarm is active", run("swarm view"));
        assertEquals("Failure: No swarm is active", run("swarm setduration 5"));
        assertEquals("Failure: Unknown swarm", run("swarm setswarm nope"));
        // Index 1 skips setswarm's reply; 36000 minus 600 ticks is 35400, shown as 29.5.
        assertEquals("Active swarm: pikachu, 29.5 minutes left", run("swarm setswarm pikachu", "tick 600", "swarm view").split("\n")[1]);
        // 2 minutes give 2400 ticks, so the last tick ends pikachu and rotation starts a fresh
        // swarm with its full countdown.
        run("swarm setduration 2", "tick 2400");
        assertEquals((long) (active.duration * 1200), ticksLeft);
        run("swarm stop", "tick 5");
        assertNull(active);
        // Called directly; reload below fills the registry again.
        ClearCustomSwarmRegistry();
        assertEquals("Failure: No swarms are loaded", run("swarm reroll"));
        // Brock joins with 2 rather than Ash's 0; only Brock may reroll, and to Ash the reroll
        // node does not exist.
        run("reload", "join Ash 0", "join Brock 2");
        assertEquals("No swarm is active", run("as Ash swarm view"));
        assertTrue(run("as Ash swarm reroll").startsWith("Failure: Unknown or incomplete command"));
        assertTrue(run("as Brock swarm reroll").startsWith("Started swarm"));
    }
}
