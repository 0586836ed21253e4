// Stand-in for Minecraft's chunk sender.
package net.minecraft.server.network;

public class PlayerChunkSender {

    private final boolean memoryConnection;
    private int unacknowledgedBatches;
    private float desiredChunksPerTick = 9.0F;

    public PlayerChunkSender(boolean memoryConnection) { this.memoryConnection = memoryConnection; }

    public void onChunkBatchReceivedByClient(float desiredChunksPerTick) {
        --unacknowledgedBatches;
        // A local connection sends without a rate.
        if (!memoryConnection) this.desiredChunksPerTick = Float.isNaN(desiredChunksPerTick)
                ? 0.01F : Math.min(Math.max(desiredChunksPerTick, 0.01F), 64.0F);
    }
}
