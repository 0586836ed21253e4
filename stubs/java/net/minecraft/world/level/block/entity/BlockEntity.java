// Stand-in for Minecraft's block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class BlockEntity {

    private final ServerLevel level;
    private final BlockPos pos;
    public boolean removed;

    public BlockEntity(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public boolean isRemoved() { return removed; }

    public ServerLevel getLevel() { return level; }

    public BlockPos getBlockPos() { return pos; }
}
