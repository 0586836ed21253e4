/*
 * Vetoes the xycraft build and debug subcommands for any command source lacking the gamemaster
 * permission. It does this by cancelling the command event after parsing and before execution.
 */
package dalsato.serverfixes;

import net.minecraft.server.permissions.Permissions;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.CommandEvent;

@EventBusSubscriber(modid = "dalsato_server_repairs")
public final class SecurityPolicy {

    @SubscribeEvent
    public static void command(CommandEvent event) {
        var context = event.getParseResults().getContext();
        var nodes = context.getNodes();
        // A bare root, any other parse with fewer than two nodes, or a different root leaves the
        // event untouched.
        if (nodes.size() < 2 || !nodes.get(0).getNode().getName().equals("xycraft")) return;
        var name = nodes.get(1).getNode().getName();
        if ((name.equals("build") || name.equals("debug"))
                && !context.getSource().permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
            event.setCanceled(true);
    }
}
