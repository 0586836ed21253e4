// Stand-in for Minecraft's reloadable server registries.
package net.minecraft.server;

import net.minecraft.core.HolderLookup;

public final class ReloadableServerRegistries {
    public record Holder(HolderLookup.Provider lookup) {}
}
