// Stand-in for XyCraft's collector filter packet.
package tv.soaryn.xycraft.machines.network;

import net.minecraft.core.BlockPos;

import tv.soaryn.volumetrics.network.Packet;
import tv.soaryn.xycraft.machines.gui.CollectorMenu;

public record SBCollectorFilterUpdate(BlockPos pos, int index) implements Packet.ServerBound {
    @Override
    public void handle(Context context) {
        context.enqueueMainThread(() -> ((CollectorMenu) context.player().containerMenu).filterUpdates[index()]++);
    }
}
