// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import net.minecraft.server.permissions.PermissionSet;

public record CommandSourceStack(PermissionSet permissions) {
    public CommandSourceStack withPermission(PermissionSet permissions) { return new CommandSourceStack(permissions); }
}
