// Stand-in for XyCraft's collector menu.
package tv.soaryn.xycraft.machines.gui;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CollectorMenu extends AbstractContainerMenu {

    public final BlockEntity BlockEntity;
    /** How often each of the nine filter slots was updated. */
    public final int[] filterUpdates = new int[9];

    public CollectorMenu(BlockEntity blockEntity) { BlockEntity = blockEntity; }

    @Override
    public boolean stillValid(ServerPlayer player) { return player.position.distSqr(BlockEntity.getBlockPos()) <= 64.0; }
}
