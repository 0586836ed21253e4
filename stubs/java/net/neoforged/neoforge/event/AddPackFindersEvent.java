// Stand-in for NeoForge's pack finder event: collects the built-in packs that mods add for one pack type.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {

    private final PackType packType;
    public final List<Pack> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) { this.packType = packType; }

    public PackType getPackType() { return packType; }

    /** Adds the pack in the mod's resources at {@code <path>/}, when it is of this event's type and there. */
    public void addPackFinders(Identifier packLocation, PackType packType, Component packName, PackSource packSource,
                               boolean alwaysActive, Pack.Position packPosition) {
        if (packType == this.packType && getClass().getClassLoader().getResource(packLocation.getPath() + "/pack.mcmeta") != null)
            packs.add(new Pack(packLocation.toString(), packName, packSource, alwaysActive, packPosition));
    }
}
