// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public IntegratedServer singleplayerServer;

    public static Minecraft getInstance() { return INSTANCE; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
}
