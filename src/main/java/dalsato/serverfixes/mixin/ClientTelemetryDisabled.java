/*
 * Makes the client's telemetry factory return the disabled event sender before the original body
 * runs, so nothing that body would build is created.
 */
package dalsato.serverfixes.mixin;

import net.minecraft.client.telemetry.ClientTelemetryManager;
import net.minecraft.client.telemetry.TelemetryEventSender;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientTelemetryManager.class)
public abstract class ClientTelemetryDisabled {

    @Inject(method = "createEventSender", at = @At("HEAD"), cancellable = true)
    private void dalsato$disableGameTelemetry(CallbackInfoReturnable<TelemetryEventSender> callback) {
        // setReturnValue on a cancellable callback returns immediately, so no part of the original
        // method executes.
        callback.setReturnValue(TelemetryEventSender.DISABLED);
    }
}
