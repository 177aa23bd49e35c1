/*
 * Runs a per-player Pixelmon spawner whose spawn data are swarms added and removed while the
 * server runs. The constructor empties the inherited spawn sets and keyed biome caches, and
 * renames the spawner with a "_swarm" suffix through a mixin accessor. AddSwarm and RemoveSwarm
 * keep a swarm's spawn set and its SpawnInfo in step, filing the info under the any-biome,
 * biome-tag or exact-biome cache according to its biome condition. hasCapacity caps spawns by
 * splitting Config.swarmCount across all player tracking spawners.
 */
package valleRex.pokemonswarming;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

import valleRex.pokemonswarming.mixin.Patch_AbstractSpawner_NameAccessor;

public class SwarmSpawner extends PlayerTrackingSpawner {
    public SwarmSpawner(ServerPlayer player) {
        super(player);

        // The new empty collections replace the parent's, so these sets and caches start with no
        // entries and are filled only by AddSwarm.
        spawnSets = new ArrayList<>();
        tagCacheSets = new HashMap<>();
        cacheSets = new HashMap<>();

        ((Patch_AbstractSpawner_NameAccessor)this).setName(this.name + "_swarm");    
    }

    @Override
	public int getNumPasses()
    {
        // Reads the same configured pass count that Pixelmon sets for player tracking spawners.
        return PixelmonConfigProxy.getSpawning().getPlayerTrackingSpawnerSpawnCollectionRate();
	}

    @Override
    public boolean hasCapacity(int numSpawns) {
        // swarm spawns are shared out evenly across all player tracking spawners
        int myCapacity = this.capacity;
        // This spawner is counted too whenever it is in the coordinator, since it extends
        // PlayerTrackingSpawner.
        int trackingSpawners = 0;
        for(AbstractSpawner spawner: PixelmonSpawning.coordinator.spawners) {
            if(spawner instanceof PlayerTrackingSpawner) {
                trackingSpawners++;
            }
        }

        // Returning here also keeps the division below from dividing by zero.
        if(trackingSpawners == 0) {
            return true;
        }

        // This is integer division. A swarmCount of 10 with 3 tracking spawners gives 3, so a
        // capacity of 5 drops to 3. If swarmCount is below the spawner count, the share is 0.
        if(Config.swarmCount / trackingSpawners < myCapacity){
            myCapacity = Math.min(myCapacity, Config.swarmCount / trackingSpawners);
        }
        
        // Example with a share of 3: 2 tracked spawns plus 1 new gives 3, which is allowed, while
        // 2 new gives 4, which is refused.
        return (numSpawns + this.spawnedTracker.count()) <= myCapacity;
    }

    public void AddSwarm(SwarmCoordinator.SwarmInfo swarm) {
        // isBusy stays true only while the sets and caches are being changed.
        this.isBusy = true;

        this.spawnSets.add(swarm.set);
        
        // A swarm with no biome condition goes into anyCacheSet, the cache not tied to a biome.
        if (swarm.info.condition.biomes.isEmpty()) {
            this.anyCacheSet.add(swarm.info);
        } else {
            for(TagEntry tag : swarm.info.condition.biomes) {
                if (tag == null){
                    continue;
                }

                // Tag entries are keyed by biome tag in tagCacheSets, and plain entries by exact
                // biome id in cacheSets.
                if (tag.isTag()) {
                    TagKey<Biome> tagKey = TagKey.create(Registries.BIOME, tag.getId());
                    // Adding the same swarm twice files its info twice, and each RemoveSwarm call
                    // takes out one copy.
                    this.tagCacheSets.computeIfAbsent(tagKey, unused -> Lists.newArrayList()).add(swarm.info);
                } else {
                    ResourceKey<Biome> resourceKey = ResourceKey.create(Registries.BIOME, tag.getId());
                    this.cacheSets.computeIfAbsent(resourceKey, unused -> Lists.newArrayList()).add(swarm.info);
                }
            }
        }

        this.isBusy = false;
    }

    public void RemoveSwarm(SwarmCoordinator.SwarmInfo swarm) {
        this.isBusy = true;

        this.spawnSets.remove(swarm.set);
        
        if (swarm.info.condition.biomes.isEmpty()) {
            this.anyCacheSet.remove(swarm.info);
        } else {
            for(TagEntry tag : swarm.info.condition.biomes) {
                if (tag == null){
                    continue;
                }
                List<SpawnInfo> list;

                if (tag.isTag()) {
                    TagKey<Biome> tagKey = TagKey.create(Registries.BIOME, tag.getId());
                    // A key that was never added is tolerated here, and lists emptied by removal
                    // stay in the map.
                    list = this.tagCacheSets.get(tagKey);
                    if(list != null) {
                        list.remove(swarm.info);
                    }
                } else {
                    ResourceKey<Biome> resourceKey = ResourceKey.create(Registries.BIOME, tag.getId());
                    list = this.cacheSets.get(resourceKey);
                    if(list != null) {
                        list.remove(swarm.info);
                    }
                }
            }
        }

        this.isBusy = false;
    }

}
