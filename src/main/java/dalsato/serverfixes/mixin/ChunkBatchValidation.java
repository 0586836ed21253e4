/*
 * Makes the chunk sender ignore a client's batch acknowledgement whenever no batch is awaiting
 * one, so extra acknowledgements leave the counter and the rest of the method untouched.
 */
package dalsato.serverfixes.mixin;

import net.minecraft.server.network.PlayerChunkSender;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerChunkSender.class)
public abstract class ChunkBatchValidation {

    @Shadow private int unacknowledgedBatches;

    @Inject(method = "onChunkBatchReceivedByClient", at = @At("HEAD"), cancellable = true)
    private void dalsato$requireOutstandingBatch(float pendingChunks, CallbackInfo callback) {
        // Cancelling at the head skips the whole original method, including its use of
        // pendingChunks.
        if (this.unacknowledgedBatches <= 0) callback.cancel();
    }
}
