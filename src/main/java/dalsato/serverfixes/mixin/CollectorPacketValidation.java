/*
 * Gates the main-thread handler of the collector filter-update packet, and any failed check
 * cancels the handler. The update proceeds only when a live, non-spectator sender has a valid
 * collector menu open on the loaded block entity at the packet's position. The slot index must
 * also lie in 0 to 8, chunk protection must permit block interaction there, and that player must
 * not have updated the same slot during the current game tick.
 */
package dalsato.serverfixes.mixin;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.api.Protection;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tv.soaryn.volumetrics.network.Packet;
import tv.soaryn.xycraft.machines.gui.CollectorMenu;

@Mixin(targets = "tv.soaryn.xycraft.machines.network.SBCollectorFilterUpdate", remap = false)
public abstract class CollectorPacketValidation {

    /**
     * Holds, for each player, the game time of the last accepted update to each of the nine slots;
     * weak keys let an entry go once its player object is no longer referenced.
     */
    @Unique private static final Map<ServerPlayer, long[]> dalsato$updates = new WeakHashMap<>();

    @Shadow public abstract BlockPos pos();

    @Shadow public abstract int index();

    @Inject(method = "lambda$handle$0", at = @At("HEAD"), cancellable = true)
    private void dalsato$validate(Packet.ServerBound.Context context, CallbackInfo callback) {
        var sender = context.player();
        if (sender == null || !sender.isAlive() || sender.isSpectator()) { callback.cancel(); return; }
        // The open container must be a CollectorMenu, and the pattern binding supplies the menu
        // used by the checks below.
        if (index() < 0 || index() >= 9 || !(sender.containerMenu instanceof CollectorMenu menu)) { callback.cancel(); return; }
        // The menu's block entity must still exist, sit in the sender's level at the packet's
        // position and be identical to what the level now holds there, and the menu must still be
        // valid for the sender. A packet naming any other position is rejected.
        if (menu.BlockEntity == null || menu.BlockEntity.isRemoved()
                || menu.BlockEntity.getLevel() != sender.level()
                || !menu.BlockEntity.getBlockPos().equals(pos()) || !sender.level().hasChunkAt(pos())
                || !menu.stillValid(sender) || sender.level().getBlockEntity(pos()) != menu.BlockEntity) {
            callback.cancel();
            return;
        }
        var chunks = FTBChunksAPI.api();
        // An unloaded claims manager also cancels the update, so nothing passes before protection
        // can be checked.
        if (!chunks.isManagerLoaded() || chunks.getManager().shouldPreventInteraction(
                sender, InteractionHand.MAIN_HAND, pos(), Protection.INTERACT_BLOCK, null)) {
            callback.cancel();
            return;
        }

        // At most one update per filter slot and player per game tick.
        long now = sender.level().getGameTime();
        long[] slots = dalsato$updates.computeIfAbsent(sender, player -> {
            long[] created = new long[9];
            // Long.MIN_VALUE serves as the never-updated marker, so each slot's first update
            // passes.
            Arrays.fill(created, Long.MIN_VALUE);
            return created;
        });
        // Example: two updates to slot 3 at game time 500 arrive. The first stores 500 and passes,
        // the second matches and is cancelled, and at 501 the slot accepts again.
        if (slots[index()] == now) callback.cancel();
        else slots[index()] = now;
    }
}
