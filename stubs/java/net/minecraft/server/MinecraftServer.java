// Stand-in for Minecraft's server.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.permissions.PermissionSet;

public class MinecraftServer {

    public final RegistryAccess registries = new RegistryAccess();
    /** Filled by data packs. */
    public final RegistryAccess reloadable = new RegistryAccess();

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(PermissionSet.ALL_PERMISSIONS); }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return new ReloadableServerRegistries.Holder(reloadable); }

    public RegistryAccess registryAccess() { return registries; }
}
