/*
 * Stops the diagnostics web server from starting: initialize logs a warning and returns before its
 * body runs. deinitialize is cancelled as well, since no listener was started for it to stop.
 */
package dalsato.serverfixes.mixin;

import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "org.cyclops.integrateddynamics.core.network.diagnostics.http.DiagnosticsWebServer", remap = false)
public abstract class DiagnosticsDisabled {

    @Inject(method = "initialize", at = @At("HEAD"), cancellable = true)
    private void dalsato$disableDiagnosticListener(CallbackInfo callback) {
        LoggerFactory.getLogger("Skywarden Security")
                .warn("Integrated Dynamics web diagnostics are disabled by this pack's privacy policy.");
        callback.cancel();
    }

    /**
     * Cancelling both methods keeps them consistent, because the shutdown body never runs against
     * state that initialize never set up.
     */
    @Inject(method = "deinitialize", at = @At("HEAD"), cancellable = true)
    private void dalsato$noListenerToStop(CallbackInfo callback) {
        callback.cancel();
    }
}
