// Stand-in for Minecraft's server level: its loaded chunks, block entities and game time.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel {

    public final Set<Long> loadedChunks = new HashSet<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public long gameTime;

    public boolean hasChunkAt(BlockPos pos) { return loadedChunks.contains(pos.chunk()); }

    public BlockEntity getBlockEntity(BlockPos pos) { return hasChunkAt(pos) ? blockEntities.get(pos) : null; }

    public long getGameTime() { return gameTime; }
}
