/*
 * Registers the mod's built-in data pack and, for client resources only, a second built-in pack,
 * with both placed at the top of the pack order. It also rebuilds the harvest collector's
 * shearable-block list from the server's reloadable registries. That rebuild runs once when the
 * server has started and again on each datapack sync that targets no single player.
 */
package dalsato.serverfixes;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

import snownee.jade.addon.harvest.LootTableMineableCollector;

@Mod("dalsato_server_repairs")
public final class ServerRepairs {

    public ServerRepairs(IEventBus bus) {
        // This listener runs on every firing of the event without checking its pack type; the
        // finder itself is declared for server data.
        bus.addListener((AddPackFindersEvent event) -> event.addPackFinders(
                Identifier.parse("dalsato_server_repairs:repairs"),
                PackType.SERVER_DATA, Component.literal("Skywarden Server Repairs"),
                PackSource.BUILT_IN, true, Pack.Position.TOP));
        // The client pack is added only when the event is collecting client resources.
        bus.addListener((AddPackFindersEvent event) -> {
            if (event.getPackType() == PackType.CLIENT_RESOURCES) event.addPackFinders(
                    Identifier.parse("dalsato_server_repairs:client_repairs"),
                    PackType.CLIENT_RESOURCES, Component.literal("Skywarden Guidebook Repairs"),
                    PackSource.BUILT_IN, true, Pack.Position.TOP);
        });
        // These listeners go on the global game bus, while the pack finders use the mod bus passed
        // to the constructor.
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> rebuild(event.getServer()));
        NeoForge.EVENT_BUS.addListener((OnDatapackSyncEvent event) -> {
            // A null player marks a sync sent to the whole player list, so per-player syncs, such
            // as on join, trigger no extra scan.
            if (event.getPlayer() == null) rebuild(event.getPlayerList().getServer());
        });
    }

    /**
     * Passes the reloadable registry lookup to the collector and logs the resulting count. With
     * JadeLootTiming applied, the scan returns early when that lookup has no loot-table registry.
     */
    private static void rebuild(MinecraftServer server) {
        LootTableMineableCollector.onTagsUpdated(server.reloadableRegistries().lookup());
        System.out.println("[Skywarden Server Repairs] Jade shearable-block scan completed: "
                + LootTableMineableCollector.getShearableBlocks().size() + " blocks");
    }
}
