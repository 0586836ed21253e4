// Stand-in for the NeoForge server's start: does for this mod what the loader and the server do.
package host;

import com.google.gson.JsonParser;

import dalsato.serverfixes.*;

import java.util.*;
import java.util.zip.ZipFile;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.players.PlayerList;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

public final class Server {

    /** Builds the mod bus and joins the mod to it and to NeoForge's bus; returns the mod bus. */
    public static IEventBus load() {
        IEventBus modBus = BusBuilder.builder().build();
        new ServerRepairs(modBus);
        NeoForge.EVENT_BUS.register(SecurityPolicy.class);
        NeoForge.EVENT_BUS.register(SecuritySelfTest.class);
        return modBus;
    }

    /** Usage: Server [datapack.zip] */
    public static void main(String[] args) throws Exception {
        IEventBus modBus = load();
        for (PackType type : PackType.values())
            for (Pack pack : modBus.post(new AddPackFindersEvent(type)).packs)
                System.out.println(type + " pack: " + pack.id() + " \"" + pack.title().text() + "\" " + pack.position());
        MinecraftServer server = new MinecraftServer();
        // Loot tables come only from the zip named on the command line, with no vanilla or mod
        // data; without it, no loot-table registry is put on the server here.
        if (args.length > 0) try (ZipFile zip = new ZipFile(args[0])) {
            FilePackResources pack = new FilePackResources(zip);
            Map<Identifier, Object> lootTables = new HashMap<>();
            for (String namespace : zip.stream().map(entry -> entry.getName().split("/"))
                    .filter(parts -> parts.length > 2 && parts[0].equals("data")).map(parts -> parts[1]).distinct().toList())
                pack.listResources(PackType.SERVER_DATA, namespace, "loot_table", (id, json) -> lootTables.put(
                        new Identifier(namespace, id.getPath().replaceAll("^loot_table/|\\.json$", "")), JsonParser.parseString(json)));
            server.reloadable.registries.put(Registries.LOOT_TABLE, lootTables);
        }
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        // A full sync, as /reload does.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(new PlayerList(server), null));
    }
}
