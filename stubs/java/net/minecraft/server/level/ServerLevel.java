// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel {

    public final Set<Long> loadedChunks = new HashSet<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public long gameTime;

    public boolean hasChunkAt(BlockPos pos) { return loadedChunks.contains(pos.chunk()); }

    /**
     * Null when the chunk is unloaded; Minecraft loads the chunk instead.
     */
    public BlockEntity getBlockEntity(BlockPos pos) { return hasChunkAt(pos) ? blockEntities.get(pos) : null; }

    public long getGameTime() { return gameTime; }
}
