// Stand-in for Minecraft's permission set.
package net.minecraft.server.permissions;

import java.util.*;

public record PermissionSet(Set<Permissions> granted) {

    public static final PermissionSet NO_PERMISSIONS = new PermissionSet(Set.of());
    public static final PermissionSet ALL_PERMISSIONS = new PermissionSet(EnumSet.allOf(Permissions.class));

    public boolean hasPermission(Permissions permission) { return granted.contains(permission); }
}
