/*
 * Keeps the loaded swarms in REGISTRY, keyed by ID in insertion order, plus one server-wide active
 * swarm with a countdown in ticks. StartSwarm and EndSwarm push each change to every spawner in
 * SPAWNERS. A player's SwarmSpawner is created on login, already holding the current swarm, and
 * joins Pixelmon's coordinator list; it leaves both on logout. Each server tick counts down, ends
 * the swarm at zero and, unless /swarm stop is in force, starts a random registered one. The
 * /swarm commands read and drive the same static fields.
 */
package valleRex.pokemonswarming;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;
import static valleRex.pokemonswarming.ModPermissions.*;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import valleRex.pokemonswarming.data.Swarm;

// Every player's SwarmSpawner holds the active swarm for its duration; then another is picked.
@EventBusSubscriber
public class SwarmCoordinator {
    /**
     * Holds a Swarm's ID, duration, spawn set and spawn info, sharing the same SpawnSet and
     * SpawnInfo objects rather than keeping the Swarm itself.
     */
    public static class SwarmInfo {
        public final String swarmID;
        /**
         * In minutes: StartSwarm multiplies by 1200 ticks per minute and truncates, so 1.5 gives
         * 1800 ticks.
         */
        public final float duration;
        public final SpawnSet set;
        public final SpawnInfo info;

        SwarmInfo(Swarm swarm) {
            this.swarmID = swarm.swarmID;
            this.duration = swarm.duration;
            this.set = swarm.set;
            this.info = swarm.info;
        }
    }

    /**
     * LinkedHashMap keeps load order for the random pick's list copy; registering an existing ID
     * replaces its value but keeps its position.
     */
    static final Map<String, SwarmInfo> REGISTRY = new LinkedHashMap<>();
    /**
     * One spawner per logged-in player's UUID; StartSwarm and EndSwarm reach players only through
     * this map.
     */
    static final Map<UUID, SwarmSpawner> SPAWNERS = new HashMap<>();
    private static final Random RANDOM = new Random();
    /**
     * Null when no swarm runs; EndSwarm also uses it as the swarm to remove, so it must still be
     * set when EndSwarm runs.
     */
    static SwarmInfo active;
    /**
     * Remaining ticks of active; only acted on while active is set.
     */
    static long ticksLeft;
    // Set by /swarm stop until the next StartSwarm.
    private static boolean stopped;

    /**
     * Adds or replaces by ID and leaves the active swarm untouched, even one with the same ID.
     */
    public static void RegisterCustomSwarm(Swarm swarm) {
        REGISTRY.put(swarm.swarmID, new SwarmInfo(swarm));
    }

    public static void ClearCustomSwarmRegistry() {
        // Runs before the clear so every spawner drops the active swarm; stopped is left as it is,
        // so the next tick finds an empty registry and starts nothing.
        EndSwarm();
        REGISTRY.clear();
    }

    public static void StartSwarm(SwarmInfo swarm) {
        // Removes the old swarm from every spawner before adding the new one; restarting the
        // active swarm removes and re-adds it and resets its countdown.
        EndSwarm();
        active = swarm;
        // A 30-minute swarm gets 36000 ticks; a fractional result is truncated toward zero.
        ticksLeft = (long) (swarm.duration * 1200);
        // Clears a /swarm stop, so a manual setswarm or reroll turns automatic rotation back on.
        stopped = false;
        SPAWNERS.values().forEach(spawner -> spawner.AddSwarm(swarm));
    }

    public static boolean StartRandomSwarm() {
        if (!REGISTRY.isEmpty()) {
            // Copies the values to a list to pick by index; each registered swarm is equally
            // likely, including the one that was active.
            StartSwarm(new ArrayList<>(REGISTRY.values()).get(RANDOM.nextInt(REGISTRY.size())));
        }
        // True when a swarm was started; with an empty registry nothing changes and any running
        // swarm keeps going.
        return !REGISTRY.isEmpty();
    }

    public static void EndSwarm() {
        // Does nothing without an active swarm, so callers invoke it unconditionally.
        if (active != null) {
            SPAWNERS.values().forEach(spawner -> spawner.RemoveSwarm(active));
            active = null;
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // Pre-decrement: a countdown of 1 ends on this tick, so a 20-minute swarm ends on the
        // 24000th tick after it starts; after setduration 0 or less, it ends on the next tick.
        if (active != null && --ticksLeft <= 0) {
            EndSwarm();
        }
        // Checked right after the end check, so the next swarm starts on the same tick; nothing
        // starts while stopped or with an empty registry.
        if (active == null && !stopped) {
            StartRandomSwarm();
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The spawner gets the current swarm before it is stored or handed to Pixelmon, so it
        // never runs without it.
        var spawner = new SwarmSpawner((ServerPlayer) event.getEntity());
        if (active != null) {
            spawner.AddSwarm(active);
        }
        SPAWNERS.put(event.getEntity().getUUID(), spawner);
        PixelmonSpawning.coordinator.spawners.add(spawner);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes the player's spawner from both lists; with no recorded spawner, the list is
        // asked to remove null.
        PixelmonSpawning.coordinator.spawners.remove(SPAWNERS.remove(event.getEntity().getUUID()));
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // view shows minutes to one decimal: ticksLeft / 120 truncates to tenths and / 10f
        // rescales, so 35400 ticks give 295, then 29.5. In reroll, StartRandomSwarm runs before
        // the message is built, since arguments evaluate left to right, so the message names the
        // swarm just started.
        event.getDispatcher().register(literal("swarm")
            .then(literal("view").requires(buildCommandPermissionPredicate(CMD_VIEW_SWARM)).executes(context -> reply(context.getSource(), true,
                active == null ? "No swarm is active" : "Active swarm: " + active.swarmID + ", " + ticksLeft / 120 / 10f + " minutes left")))
            .then(literal("reroll").requires(buildCommandPermissionPredicate(CMD_REROLL_SWARM)).executes(context -> reply(context.getSource(),
                StartRandomSwarm(), active == null ? "No swarms are loaded" : "Started swarm " + active.swarmID)))
            .then(literal("stop").requires(buildCommandPermissionPredicate(CMD_STOP_SWARM)).executes(context -> {
                EndSwarm();
                // Set after EndSwarm so the next tick does not start a new swarm; only StartSwarm
                // clears it.
                stopped = true;
                return reply(context.getSource(), true, "Swarms stopped");
            }))
            .then(literal("setduration").requires(buildCommandPermissionPredicate(CMD_SETDURATION_SWARM))
                .then(argument("minutes", IntegerArgumentType.integer()).executes(context -> {
                    if (active != null) {
                        // Replaces the remaining time, not the total: 5 minutes give 6000 ticks;
                        // the long literal keeps large minute counts from overflowing int.
                        ticksLeft = IntegerArgumentType.getInteger(context, "minutes") * 1200L;
                    }
                    return reply(context.getSource(), active != null, active == null ? "No swarm is active" : "Duration set");
                })))
            .then(literal("setswarm").requires(buildCommandPermissionPredicate(CMD_SET_SWARM))
                .then(argument("swarmID", StringArgumentType.word()).executes(context -> {
                    // word() takes one unquoted word, so an ID with spaces cannot be named here.
                    var swarm = REGISTRY.get(StringArgumentType.getString(context, "swarmID"));
                    if (swarm != null) {
                        StartSwarm(swarm);
                    }
                    return reply(context.getSource(), swarm != null, swarm == null ? "Unknown swarm" : "Started swarm " + swarm.swarmID);
                }))));
    }

    /**
     * Returns 1 on success and 0 on failure as the command result; success messages are not
     * broadcast.
     */
    private static int reply(CommandSourceStack source, boolean success, String message) {
        if (success) {
            source.sendSuccess(() -> Component.literal(message), false);
        } else {
            source.sendFailure(Component.literal(message));
        }
        return success ? 1 : 0;
    }
}
