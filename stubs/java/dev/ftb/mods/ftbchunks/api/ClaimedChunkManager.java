// Stand-in for FTB Chunks' claim manager: who claimed which chunk.
package dev.ftb.mods.ftbchunks.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public class ClaimedChunkManager {

    public final Map<Long, ServerPlayer> claims = new HashMap<>();

    /** Refuses a player in a chunk that another player claimed. */
    public boolean shouldPreventInteraction(ServerPlayer actor, InteractionHand hand, BlockPos pos, Protection protection, Object target) {
        ServerPlayer owner = claims.get(pos.chunk());
        return owner != null && owner != actor;
    }
}
