// Stand-in for Minecraft's player list.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;

public class PlayerList {

    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
}
