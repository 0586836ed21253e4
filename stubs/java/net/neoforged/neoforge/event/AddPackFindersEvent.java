// Stand-in for NeoForge's pack finder event: collects the packs that mods add.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {

    private final PackType packType;
    public final List<Pack> packs = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) { this.packType = packType; }

    public PackType getPackType() { return packType; }

    /** Adds the pack at {@code <path>/} of the mod's resources, if it is there and of this event's type. */
    public void addPackFinders(Identifier path, PackType type, Component name, PackSource source, boolean alwaysActive, Pack.Position position) {
        if (type == packType && getClass().getClassLoader().getResource(path.getPath() + "/pack.mcmeta") != null)
            packs.add(new Pack(path.toString(), name, source, alwaysActive, position));
    }
}
