/*
 * Makes the config converter return a new empty HashMap when asked to turn the text {}, with
 * optional surrounding whitespace, into a HashMap. Every other class and value falls through to
 * the original conversion.
 */
package dalsato.serverfixes.mixin;

import java.util.HashMap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.seibel.distanthorizons.core.config.file.ConfigTypeConverters", remap = false)
public abstract class DHEmptyMapConfig {
    @Inject(method = "attemptToConvertFromString(Ljava/lang/Class;Ljava/lang/Object;)Ljava/lang/Object;", at = @At("HEAD"), cancellable = true)
    private static void readEmptyMap(Class<?> clazz, Object value, CallbackInfoReturnable<Object> cir) {
        // Example: " {} " trims to {} and yields an empty map, while {a=1} or a non-String value
        // reaches the original method.
        if (clazz == HashMap.class && value instanceof String text && text.trim().equals("{}")) {
            cir.setReturnValue(new HashMap<>());
        }
    }
}
