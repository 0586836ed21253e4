// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer {

    public boolean alive = true, spectator;
    public AbstractContainerMenu containerMenu;
    public BlockPos position = BlockPos.ZERO;
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) { this.level = level; }

    /**
     * A set flag here, while Minecraft checks removal and health.
     */
    public boolean isAlive() { return alive; }

    public boolean isSpectator() { return spectator; }

    public ServerLevel level() { return level; }
}
