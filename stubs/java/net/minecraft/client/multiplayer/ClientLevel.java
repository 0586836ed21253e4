// Stand-in for Minecraft's client level: the registries the server synchronized.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;

public record ClientLevel(RegistryAccess registryAccess) {}
