/*
 * Defines boolean permission nodes for the swarm commands, hands them to NeoForge's permission
 * system when it gathers nodes, and turns any of them into a command requirement predicate. Each
 * node's default resolver grants by vanilla operator level. View needs level 0, the other four
 * need gamemaster level 2, and a query with no online player is denied. The predicate asks
 * PermissionAPI rather than checking the level directly, so an installed permission handler may
 * resolve the nodes differently.
 */
package valleRex.pokemonswarming;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.server.permission.PermissionAPI;
import net.neoforged.neoforge.server.permission.events.PermissionGatherEvent;
import net.neoforged.neoforge.server.permission.nodes.PermissionNode;
import net.neoforged.neoforge.server.permission.nodes.PermissionTypes;

@EventBusSubscriber
public class ModPermissions {

    /**
     * Commands.LEVEL_ALL is 0, so by default every online player may view the swarm.
     */
    public static final PermissionNode<Boolean> CMD_VIEW_SWARM = new PermissionNode<>(
            ResourceLocation.fromNamespaceAndPath("pokemonswarming", "command.swarm.view"),
            PermissionTypes.BOOLEAN,
            (player, uuid, contexts) -> player != null && player.hasPermissions(Commands.LEVEL_ALL)
    );

    /**
     * Reroll, stop, set duration and set swarm all share this default: operator level 2
     * (gamemasters) or higher.
     */
    public static final PermissionNode<Boolean> CMD_REROLL_SWARM = new PermissionNode<>(
            ResourceLocation.fromNamespaceAndPath("pokemonswarming", "command.swarm.reroll"),
            PermissionTypes.BOOLEAN,
            (player, uuid, contexts) -> player != null && player.hasPermissions(Commands.LEVEL_GAMEMASTERS)
    );

    public static final PermissionNode<Boolean> CMD_STOP_SWARM = new PermissionNode<>(
            ResourceLocation.fromNamespaceAndPath("pokemonswarming", "command.swarm.stop"),
            PermissionTypes.BOOLEAN,
            (player, uuid, contexts) -> player != null && player.hasPermissions(Commands.LEVEL_GAMEMASTERS)
    );

    public static final PermissionNode<Boolean> CMD_SETDURATION_SWARM = new PermissionNode<>(
            ResourceLocation.fromNamespaceAndPath("pokemonswarming", "command.swarm.setduration"),
            PermissionTypes.BOOLEAN,
            (player, uuid, contexts) -> player != null && player.hasPermissions(Commands.LEVEL_GAMEMASTERS)
    );

    public static final PermissionNode<Boolean> CMD_SET_SWARM = new PermissionNode<>(
            ResourceLocation.fromNamespaceAndPath("pokemonswarming", "command.swarm.setswarm"),
            PermissionTypes.BOOLEAN,
            (player, uuid, contexts) -> player != null && player.hasPermissions(Commands.LEVEL_GAMEMASTERS)
    );

    /**
     * The returned predicate suits a command node's requires clause and is evaluated separately
     * for each command source.
     */
    public static Predicate<CommandSourceStack> buildCommandPermissionPredicate(PermissionNode<Boolean> permission) {
        return source -> {
            // non-player sources (console, command blocks) are always allowed
            if(!source.isPlayer()) {
                return true;
            }
            // isPlayer was checked above, so getPlayer gives the player whose value for this node
            // is resolved.
            return PermissionAPI.getPermission(source.getPlayer(), permission);
        };
    }

    @SubscribeEvent
    public static void onPermissionGather(PermissionGatherEvent.Nodes event) {
        // Every node must be listed here for the handler to know it, so a node added above needs
        // adding to this call too.
        event.addNodes(
                CMD_VIEW_SWARM,
                CMD_REROLL_SWARM,
                CMD_STOP_SWARM,
                CMD_SETDURATION_SWARM,
                CMD_SET_SWARM
        );
    }
}
