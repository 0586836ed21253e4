// Stand-in for FTB Chunks' API.
package dev.ftb.mods.ftbchunks.api;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public final class FTBChunksAPI {

    private static final FTBChunksAPI API = new FTBChunksAPI();
    public ClaimedChunkManager manager;

    public static FTBChunksAPI api() { return API; }

    public boolean isManagerLoaded() { return manager != null; }

    public ClaimedChunkManager getManager() { return manager; }

    /** Who claimed which chunk. */
    public static class ClaimedChunkManager {

        public final Map<Long, ServerPlayer> claims = new HashMap<>();

        /** Refuses a player in a chunk that another player claimed. */
        public boolean shouldPreventInteraction(ServerPlayer actor, InteractionHand hand, BlockPos pos, Protection protection, Object target) {
            ServerPlayer owner = claims.get(pos.chunk());
            return owner != null && owner != actor;
        }
    }
}
