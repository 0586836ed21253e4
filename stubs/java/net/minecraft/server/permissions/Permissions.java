// Stand-in for Minecraft's permissions.
package net.minecraft.server.permissions;

public enum Permissions { COMMANDS_GAMEMASTER }
