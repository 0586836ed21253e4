// Stand-in for Minecraft's menu base.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;

public abstract class AbstractContainerMenu {
    public abstract boolean stillValid(ServerPlayer player);
}
