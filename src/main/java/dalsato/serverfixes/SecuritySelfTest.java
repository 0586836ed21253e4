/*
 * Exercises the mod's guards in sequence after the server starts and throws AssertionError at the
 * first failed check, which aborts the started handler. A success line is printed only once every
 * check has passed. It checks the gamemaster predicate and posts synthetic command events through
 * the real event bus, so SecurityPolicy's listener makes the decision. It then drives a fresh
 * PlayerChunkSender by reflecting on its private counter, confirms the collector packet class
 * carries the injected validation method, and runs that handler with a null player.
 */
package dalsato.serverfixes;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Arrays;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.PlayerChunkSender;
import net.minecraft.server.permissions.PermissionSet;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import tv.soaryn.volumetrics.network.NetworkHandler;
import tv.soaryn.volumetrics.network.Packet;
import tv.soaryn.xycraft.core.content.commands.ICommand;
import tv.soaryn.xycraft.machines.network.SBCollectorFilterUpdate;

@EventBusSubscriber(modid = "dalsato_server_repairs")
public final class SecuritySelfTest {

    @SubscribeEvent
    public static void started(ServerStartedEvent event) throws Exception {
        // Runs only when the JVM has the system property dalsato.security.selftest set to true.
        if (!Boolean.getBoolean("dalsato.security.selftest")) return;
        MinecraftServer server = event.getServer();
        // Both permission extremes are tested, so a predicate that always answers true or always
        // answers false fails one of the two checks.
        if (ICommand.gamemaster(server.createCommandSourceStack().withPermission(PermissionSet.NO_PERMISSIONS)))
            throw new AssertionError("Non-operator permission accepted");
        if (!ICommand.gamemaster(server.createCommandSourceStack().withPermission(PermissionSet.ALL_PERMISSIONS)))
            throw new AssertionError("Operator permission rejected");

        // A private dispatcher holding only xycraft build is enough because the policy listener
        // reads the parsed node names, not the server's registered command tree.
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        dispatcher.register(Commands.literal("xycraft").then(Commands.literal("build").executes(context -> 1)));
        CommandEvent denied = new CommandEvent(dispatcher.parse("xycraft build",
                server.createCommandSourceStack().withPermission(PermissionSet.NO_PERMISSIONS)));
        // Posting to the global bus reaches every subscriber, including SecurityPolicy.command,
        // and the cancellation flag is read back afterwards.
        NeoForge.EVENT_BUS.post(denied);
        if (!denied.isCanceled()) throw new AssertionError("Permissive-root command bypass");

        CommandEvent allowed = new CommandEvent(dispatcher.parse("xycraft build",
                server.createCommandSourceStack().withPermission(PermissionSet.ALL_PERMISSIONS)));
        NeoForge.EVENT_BUS.post(allowed);
        if (allowed.isCanceled()) throw new AssertionError("Operator command execution rejected");

        // Reflection reads and writes the private unacknowledgedBatches counter, which has no
        // accessor here.
        var sender = new PlayerChunkSender(false);
        var batches = PlayerChunkSender.class.getDeclaredField("unacknowledgedBatches");
        batches.setAccessible(true);
        // A thousand acknowledgements while no batch is outstanding must leave the counter at
        // exactly 0.
        for (int i = 0; i < 1_000; ++i) sender.onChunkBatchReceivedByClient(64.0F);
        if (batches.getInt(sender) != 0) throw new AssertionError("Unsolicited chunk acknowledgements underflowed");
        // With two batches outstanding, each acknowledgement must still lower the count by one,
        // from 2 to 1 and then from 1 to 0. The second call passes NaN, and the count is still
        // expected to drop.
        batches.setInt(sender, 2);
        sender.onChunkBatchReceivedByClient(10.0F);
        if (batches.getInt(sender) != 1) throw new AssertionError("Valid acknowledgement broken");
        sender.onChunkBatchReceivedByClient(Float.NaN);
        if (batches.getInt(sender) != 0) throw new AssertionError("Second valid acknowledgement broken");
        // A substring match allows for the prefix that the mixin framework adds to merged handler
        // names; finding the method shows that the class was transformed when it loaded.
        boolean collectorGuard = Arrays.stream(SBCollectorFilterUpdate.class.getDeclaredMethods())
                .anyMatch(m -> m.getName().contains("dalsato$validate"));
        if (!collectorGuard) throw new AssertionError("Collector guard absent");
        // Every accessor returns null, and enqueueMainThread runs the task at once on the calling
        // thread, so the handler's queued work executes synchronously inside this test.
        Packet.ServerBound.Context nullSender = new Packet.ServerBound.Context() {
            @Override
            public ServerPlayer player() { return null; }
            public NetworkHandler networkHandler() { return null; }
            public IPayloadContext source() { return null; }
            public void enqueueMainThread(Runnable task) { task.run(); }
        };
        // Slot -1 is out of range as well; any exception thrown here propagates out of started.
        new SBCollectorFilterUpdate(BlockPos.ZERO, -1).handle(nullSender);
        System.out.println("[Skywarden Security Test] PASS: non-op denied, op allowed, unsolicited acknowledgements rejected, valid acknowledgements preserved, collector guard transformed and null sender rejected");
    }
}
