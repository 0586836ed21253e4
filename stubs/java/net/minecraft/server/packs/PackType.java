// Stand-in for Minecraft's pack type.
package net.minecraft.server.packs;

public enum PackType {
    SERVER_DATA("data"), CLIENT_RESOURCES("assets");

    public final String directory;

    PackType(String directory) { this.directory = directory; }
}
