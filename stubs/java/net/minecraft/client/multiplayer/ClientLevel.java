// Stand-in for Minecraft's client level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public record ClientLevel(RegistryAccess registryAccess) {}
