// Stand-in for Minecraft's player list.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public record PlayerList(MinecraftServer getServer) {}
