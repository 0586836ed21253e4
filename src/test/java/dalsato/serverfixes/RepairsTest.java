/*
 * Exercises the mod from outside: MOD_BUS is built once when the class loads, so every test shares
 * one mod bus and the handlers that load put on NeoForge's global bus, and each test then posts an
 * event or calls a library entry point and checks what changed. Several tests touch process-wide
 * state: NeoForge.EVENT_BUS, Minecraft.getInstance(), the FTBChunksAPI singleton, System.out and
 * System.err, and a system property. The tests set that state up before they use it, and they
 * restore the streams, the property and the singleplayer server afterwards. printed captures
 * console output for the tests whose only visible effect is a message, and the collector tests
 * share instance fields that openCollector resets before each case.
 */
package dalsato.serverfixes;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.seibel.distanthorizons.core.config.file.ConfigTypeConverters;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI.ClaimedChunkManager;

import host.Server;

import java.io.*;
import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.zip.*;

import jeresources.registry.VillagerRegistry;
import jeresources.util.VillagersHelper;

import net.allthemods.allthemodium.common.blocks.TeleportPad;
import net.allthemods.allthemodium.compat.jade.ATMJadePlugin;
import net.allthemods.allthemodium.core.registry.ATMItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.telemetry.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.*;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.cyclops.integrateddynamics.core.network.diagnostics.http.DiagnosticsWebServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import snownee.jade.addon.harvest.*;

import tv.soaryn.volumetrics.network.*;
import tv.soaryn.xycraft.machines.gui.CollectorMenu;
import tv.soaryn.xycraft.machines.network.SBCollectorFilterUpdate;

import vazkii.patchouli.client.book.*;
import vazkii.patchouli.common.book.Book;

/** Every job, with the mod joined to the buses as the start joins it and the mixins applied by the agent. */
class RepairsTest {

    /**
     * Runs once per class load, so the jobs' listeners stay on the static NeoForge bus for every
     * test, and a ServerStartedEvent posted by one test reaches all of them.
     */
    static final IEventBus MOD_BUS = Server.load();
    /**
     * Lenient Gson syntax, with unquoted keys and single quotes; in the loot-table test a table
     * holding this condition counts as shearable and an empty object does not.
     */
    static final JsonElement SHEARS = JsonParser.parseString("{condition:'minecraft:match_tool',predicate:{items:'minecraft:shears'}}");

    static Identifier id(String text) { return Identifier.parse(text); }

    /** What the action prints to standard output and error. */
    static String printed(Executable action) throws Throwable {
        // The originals are kept so the finally block can restore them even when the action
        // throws; otherwise later tests would print into a dead buffer.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // Error output goes into the same buffer, so a message found in the result may have come
        // from either stream.
        System.setErr(System.out);
        try {
            action.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    /**
     * The list must equal exactly this one pack, so a second pack added for the same type, such as
     * the server pack on a client pass, fails the assertion.
     */
    static void packs(PackType type, String id, String title) {
        assertEquals(List.of(new Pack("dalsato_server_repairs:" + id, Component.literal(title), PackSource.BUILT_IN, true, Pack.Position.TOP)),
                MOD_BUS.post(new AddPackFindersEvent(type)).packs);
    }

    @Test
    void serverPackIsAddedToTheDataPass() { packs(PackType.SERVER_DATA, "repairs", "Skywarden Server Repairs"); }

    @Test
    void clientPackIsAddedToTheResourcesPassAlone() { packs(PackType.CLIENT_RESOURCES, "client_repairs", "Skywarden Guidebook Repairs"); }

    @Test
    void jadeScanRerunsOnServerStartAndFullSyncsOnceLootTablesExist() {
        MinecraftServer server = new MinecraftServer();
        // A mutable map, because the test adds a table after the start event to see which later
        // events rescan; "blocks/oak_leaves" becomes the block id "oak_leaves", and stone's empty
        // table has no shears condition.
        Map<Identifier, Object> tables = new HashMap<>(Map.of(id("blocks/oak_leaves"), SHEARS, id("blocks/stone"), new JsonObject()));
        server.reloadable.registries.put(Registries.LOOT_TABLE, tables);
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        assertEquals(List.of(id("oak_leaves")), LootTableMineableCollector.getShearableBlocks());
        tables.put(id("mymod:blocks/fern"), SHEARS);
        // A sync for one player does not rescan: the fern table added above is still missing, so
        // the count stays at 1.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(new PlayerList(server), new ServerPlayer(null)));
        assertEquals(1, LootTableMineableCollector.getShearableBlocks().size());
        // A null player means a full sync, which rescans and picks up "mymod:blocks/fern", so the
        // count is 2.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(new PlayerList(server), null));
        assertEquals(2, LootTableMineableCollector.getShearableBlocks().size());
        // Without a loot-table registry the scan is skipped and its result kept.
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(new MinecraftServer()));
        assertEquals(2, LootTableMineableCollector.getShearableBlocks().size());
    }

    @Test
    void xycraftBuildAndDebugNeedGamemaster() {
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        // The permission check must tell "xycraft build" apart from the separate top-level "build"
        // command registered next.
        dispatcher.register(Commands.literal("xycraft").then(Commands.literal("build")).then(Commands.literal("debug")).then(Commands.literal("info")));
        dispatcher.register(Commands.literal("build"));
        for (String command : List.of("xycraft build", "xycraft debug", "xycraft info", "xycraft", "build")) {
            for (PermissionSet permissions : List.of(PermissionSet.NO_PERMISSIONS, PermissionSet.ALL_PERMISSIONS)) {
                CommandEvent event = new CommandEvent(dispatcher.parse(command, new CommandSourceStack(permissions)));
                // Only the two gamemaster subcommands are refused, and only without permissions;
                // "xycraft info", bare "xycraft" and top-level "build" pass at either level.
                boolean denied = command.matches("xycraft (build|debug)") && permissions == PermissionSet.NO_PERMISSIONS;
                assertEquals(denied, NeoForge.EVENT_BUS.post(event).isCanceled(), command);
            }
        }
    }

    /** Also the test of the chunk batch, command permission and collector null-sender guards, which it checks. */
    @Test
    void securitySelfTestRunsOnlyWhenAsked() throws Throwable {
        Executable start = () -> NeoForge.EVENT_BUS.post(new ServerStartedEvent(new MinecraftServer()));
        assertFalse(printed(start).contains("[Skywarden Security Test]"));
        // The property is read when the event is posted, so setting it between the two posts
        // switches the self-test on. Clearing it in finally keeps the self-test quiet for the
        // other tests that post ServerStartedEvent.
        System.setProperty("dalsato.security.selftest", "true");
        try {
            assertTrue(printed(start).contains("[Skywarden Security Test] PASS: "));
        } finally {
            System.clearProperty("dalsato.security.selftest");
        }
    }

    @Test
    void atmPluginRegistersTooltipAndPickaxeHandler() {
        List<Object> registered = new ArrayList<>();
        // The lambda stands in for the Jade registration and records each provider/block pair, so
        // the assertion below also proves that nothing else was registered.
        new ATMJadePlugin().registerClient((provider, block) -> registered.add(List.of(provider, block)));
        assertEquals(List.of(List.of(ATMJadePlugin.TeleportPadComponentProvider.INSTANCE, TeleportPad.class)), registered);
        // The mod's handler must be the first entry in the handler list; its uid carries the mod's
        // namespace, and its tools are the four pickaxes in this order.
        SimpleToolHandler handler = HarvestToolProvider.HANDLERS.get(0).get();
        assertEquals(id("dalsato_server_repairs:atm_pickaxes"), handler.uid());
        assertEquals(List.of(ATMItems.ALLTHEMODIUM_PICKAXE.get(), ATMItems.VIBRANIUM_PICKAXE.get(),
                ATMItems.UNOBTAINIUM_PICKAXE.get(), ATMItems.ALLOY_PICKAXE.get()), handler.tools());
    }

    @Test
    void telemetryIsNeverSent() {
        ClientTelemetryManager manager = new ClientTelemetryManager();
        TelemetryEventSender sender = manager.createEventSender();
        sender.send("world_loaded");
        // The manager's own sender would append to sent, so getting the shared DISABLED sender
        // back, and an empty list, shows that nothing reached the recording path.
        assertSame(TelemetryEventSender.DISABLED, sender);
        assertEquals(List.of(), manager.sent);
    }

    ServerLevel level;
    BlockPos pos;
    BlockEntity collector;
    ServerPlayer player;
    CollectorMenu menu;
    ClaimedChunkManager claims;
    /**
     * The filter slot that update sends; valid slots run from 0 to 8, since 9 is refused and 8
     * passes below.
     */
    int index;

    /** A live player in reach of the collector whose menu it has open, in a loaded chunk that nobody claimed. */
    void openCollector() {
        // Every object is new on each call, so a rule broken in one pass cannot carry over to the
        // next.
        level = new ServerLevel();
        pos = new BlockPos(1, 64, 1);
        level.loadedChunks.add(pos.chunk());
        level.blockEntities.put(pos, collector = new BlockEntity(level, pos));
        player = new ServerPlayer(level);
        player.position = pos;
        player.containerMenu = menu = new CollectorMenu(collector);
        // A fresh claims manager replaces whatever an earlier pass put into the API singleton, and
        // it starts with no claims.
        FTBChunksAPI.api().manager = claims = new ClaimedChunkManager();
        index = 0;
    }

    /** Whether the update reached the menu's filter slots. */
    boolean update() {
        // The total count only grows when the handler reaches the menu's filter, so comparing
        // totals before and after shows whether this one packet got through.
        int before = Arrays.stream(menu.filterUpdates).sum();
        new SBCollectorFilterUpdate(pos, index).handle(new Packet.ServerBound.Context() {
            public ServerPlayer player() { return player; }
            public NetworkHandler networkHandler() { return null; }
            public IPayloadContext source() { return null; }
            // Runs the task at once, so the handler's effect can be seen as soon as handle
            // returns.
            public void enqueueMainThread(Runnable task) { task.run(); }
        });
        return Arrays.stream(menu.filterUpdates).sum() > before;
    }

    @Test
    void collectorUpdatesPassOnlyEveryRule() {
        // Each lambda breaks one condition. (2,64,1) lies in the same chunk but holds no block
        // entity. (1,64,10) is still chunk z 0 (10 >> 4 = 0), yet its squared distance from
        // (1,64,1) is 9 * 9 = 81, so the refusal comes from reach and not from the chunk. The last
        // rule gives the chunk to a different player.
        List<Runnable> rules = List.of(() -> player = null, () -> player.alive = false, () -> player.spectator = true,
                () -> index = -1, () -> index = 9, () -> player.containerMenu = null, () -> pos = new BlockPos(2, 64, 1),
                () -> collector.removed = true, () -> player.position = new BlockPos(1, 64, 10),
                () -> FTBChunksAPI.api().manager = null, () -> claims.claims.put(pos.chunk(), new ServerPlayer(level)));
        for (Runnable broken : rules) {
            openCollector();
            broken.run();
            // The lambdas are distinct objects, so indexOf names the rule that let the update
            // through.
            assertFalse(update(), "rule " + rules.indexOf(broken));
        }
        openCollector();
        // A chunk claimed by the acting player does not count as foreign, so this update must
        // pass.
        claims.claims.put(pos.chunk(), player);
        assertTrue(update());
        // One update per slot and tick.
        assertFalse(update());
        // A different slot in the same tick passes; 8 is also the highest slot accepted.
        index = 8;
        assertTrue(update());
        // Advancing the game time opens slot 0 again, so the once-per-tick limit is per slot and
        // per tick.
        level.gameTime++;
        index = 0;
        assertTrue(update());
    }

    @Test
    void emptyMapOptionReadsAsEmptyMap() {
        // In the stub converter, " {} " trims and loses its braces, leaving one empty entry
        // without '=', which would throw; these cases pass only because the mod handles an empty
        // map.
        for (String empty : List.of("{}", " {} ")) assertEquals(Map.of(), ConfigTypeConverters.attemptToConvertFromString(HashMap.class, empty));
        assertEquals(Map.of("a", "1"), ConfigTypeConverters.attemptToConvertFromString(HashMap.class, "{a=1}"));
        // A non-map option keeps its text, braces included.
        assertEquals("{}", ConfigTypeConverters.attemptToConvertFromString(String.class, "{}"));
    }

    @Test
    void diagnosticsListenerNeverOpens() throws Throwable {
        int port;
        // Binding to port 0 and closing again finds a port that is free right now, for the
        // diagnostics server to be given.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        DiagnosticsWebServer diagnostics = new DiagnosticsWebServer(port);
        assertTrue(printed(diagnostics::initialize).contains("Integrated Dynamics web diagnostics are disabled"));
        // Binding the same port on loopback throws if the diagnostics server opened a listener
        // there, so reaching close shows that it did not.
        new ServerSocket(port, 50, InetAddress.getLoopbackAddress()).close();
        // Shutting down after a start that opened nothing must not throw.
        diagnostics.deinitialize();
    }

    @Test
    void jerTradePagesNeedBothTradeRegistries() throws Throwable {
        Map<Identifier, Map<Identifier, Object>> trades = Map.of(Registries.TRADE_SET, Map.of(id("farmer"), List.of(id("wheat"))),
                Registries.VILLAGER_TRADE, Map.of(id("wheat"), "wheat for emerald"));
        RegistryAccess registries = new RegistryAccess();
        Minecraft.getInstance().level = new ClientLevel(registries);
        VillagerRegistry villagers = new VillagerRegistry();
        // Each pass leaves only one of the two registries, so initRegistry must print the warning
        // and return rather than fail when either one is missing.
        for (Identifier key : trades.keySet()) {
            registries.registries.clear();
            registries.registries.put(key, trades.get(key));
            assertTrue(printed(() -> VillagersHelper.initRegistry(villagers)).contains("JER villager trade pages unavailable"));
        }
        registries.registries.putAll(trades);
        VillagersHelper.initRegistry(villagers);
        // "farmer" lists the trade id "wheat", which the trade registry maps to "wheat for
        // emerald"; the registry's list is never cleared, so later calls add to it.
        assertEquals(List.of("wheat for emerald"), villagers.trades);
        // Singleplayer reads the integrated server's registries, not the client level's.
        Minecraft.getInstance().level = new ClientLevel(new RegistryAccess());
        Minecraft.getInstance().singleplayerServer = new IntegratedServer();
        Minecraft.getInstance().singleplayerServer.registries.registries.putAll(trades);
        VillagersHelper.initRegistry(villagers);
        // Cleared again so that later reads take the client level.
        Minecraft.getInstance().singleplayerServer = null;
        // One trade from the earlier call plus one from the singleplayer call gives 2.
        assertEquals(2, villagers.trades.size());
    }

    @Test
    void oritechChargerNamesAreLowercased(@TempDir Path dir) throws Exception {
        List<String> chargers = new ArrayList<>();
        for (String folder : List.of("oritech/recipe/crafting/", "oritech/advancement/recipes/misc/crafting/"))
            for (String suffix : List.of("", "alt")) chargers.add(folder + "equipmentCharger" + suffix + ".json");
        File file = dir.resolve("pack.zip").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // The entries have no content; only their names matter to the listing.
            for (String name : chargers) zip.putNextEntry(new ZipEntry("data/" + name));
            // Decoys: a different file in oritech, and the same file name in another namespace.
            // Neither is in the expected list, so neither may be listed.
            zip.putNextEntry(new ZipEntry("data/oritech/recipe/crafting/otherCharger.json"));
            zip.putNextEntry(new ZipEntry("data/othermod/recipe/crafting/equipmentCharger.json"));
        }
        List<String> listed = new ArrayList<>();
        try (ZipFile zip = new ZipFile(file)) {
            for (String namespace : List.of("oritech", "othermod"))
                for (String path : List.of("recipe", "advancement"))
                    new FilePackResources(zip).listResources(PackType.SERVER_DATA, namespace, path, (id, text) -> listed.add(id.toString()));
        }
        // "oritech/recipe/crafting/equipmentChargeralt.json" is expected as
        // "oritech:recipe/crafting/equipmentchargeralt.json". The order is recipe before
        // advancement, as the loops list them.
        assertEquals(chargers.stream().map(name -> name.replaceFirst("/", ":").toLowerCase()).toList(), listed);
    }

    @Test
    void stabilizerStatesLoseGooFound() {
        String book = "justdirethings:justdirethingsbook", file = "justdirethings:entries/justdynathings/stabilizer.json";
        String state = "justdynathings:stabilizer[a=b,goo_found=true]";
        // The goo_found property is dropped when it comes last, whether it is true or false.
        assertEquals("justdynathings:stabilizer[a=b]", loaded(book, file, state));
        assertEquals("justdynathings:stabilizer[a=b]", loaded(book, file, state.replace("true", "false")));
        // It is kept when it does not come last, and on any block other than the stabilizer.
        for (String kept : List.of("justdynathings:stabilizer[goo_found=true,a=b]", "justdynathings:other[a=b,goo_found=true]"))
            assertEquals(kept, loaded(book, file, kept));
        // Another book, or another entry file in the same book, leaves the state untouched.
        assertEquals(state, loaded("other:book", file, state));
        assertEquals(state, loaded(book, "justdirethings:entries/other.json", state));
    }

    /** The block state of a multiblock symbol, once the book file is loaded. */
    static String loaded(String book, String file, String state) {
        JsonObject entry = JsonParser.parseString("{pages:[{multiblock:{mapping:{S:'" + state + "'}}}]}").getAsJsonObject();
        // The loader ignores its arguments and hands back the prepared entry, so any rewrite that
        // loadLocalizedJson makes to it in place can be read back on the next line.
        BookContentsBuilder.loadLocalizedJson(new Book(id(book)), (loadedBook, loadedFile) -> new BookContentLoader.LoadResult(entry), id(file));
        return entry.getAsJsonArray("pages").get(0).getAsJsonObject().getAsJsonObject("multiblock").getAsJsonObject("mapping").get("S").getAsString();
    }
}
