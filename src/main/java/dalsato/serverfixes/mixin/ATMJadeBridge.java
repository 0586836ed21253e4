/*
 * Overrides client registration in the Allthemodium Jade plugin. At the head of registerClient it
 * reflectively fetches the teleport pad tooltip provider and binds it to TeleportPad blocks. It
 * then adds a harvest handler grouping four pickaxes and cancels the original method.
 */
package dalsato.serverfixes.mixin;

import java.lang.reflect.Field;
import java.util.List;

import net.allthemods.allthemodium.common.blocks.TeleportPad;
import net.allthemods.allthemodium.core.registry.ATMItems;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.addon.harvest.SimpleToolHandler;
import snownee.jade.api.IComponentProvider;
import snownee.jade.api.IWailaClientRegistration;

/**
 * Pseudo lets the target class be absent, and remap is off because the target is named by its
 * plain class string.
 */
@Pseudo
@Mixin(targets = "net.allthemods.allthemodium.compat.jade.ATMJadePlugin", remap = false)
public abstract class ATMJadeBridge {

    // Replaces the plugin's own client registration: registers the teleport pad tooltip
    // and the pickaxe harvest handler through the current Jade API, then skips the original.
    @Inject(method = "registerClient", at = @At("HEAD"), cancellable = true)
    private void registerCurrentHarvestAPI(IWailaClientRegistration registration, CallbackInfo ci) {
        try {
            Class<?> tooltip = Class.forName(
                    "net.allthemods.allthemodium.compat.jade.ATMJadePlugin$TeleportPadComponentProvider"
            );
            // A static singleton is read with a null receiver, and setAccessible allows access
            // even if the field is not public.
            Field instance = tooltip.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            registration.registerBlockComponent(
                    (IComponentProvider) instance.get(null),
                    TeleportPad.class
            );
        } catch (ReflectiveOperationException exception) {
            // A reflection failure aborts registration loudly instead of leaving the tooltip
            // silently missing.
            throw new IllegalStateException("Cannot register Allthemodium teleport pad tooltip", exception);
        }

        // A supplier is passed, so the four registry lookups wait until Jade builds the handler.
        HarvestToolProvider.registerHandler(() -> SimpleToolHandler.create(
                Identifier.parse("dalsato_server_repairs:atm_pickaxes"),
                List.of(
                        ATMItems.ALLTHEMODIUM_PICKAXE.get(),
                        ATMItems.VIBRANIUM_PICKAXE.get(),
                        ATMItems.UNOBTAINIUM_PICKAXE.get(),
                        ATMItems.ALLOY_PICKAXE.get()
                )
        ));

        // This is reached only after both registrations succeed, and it stops the plugin's own
        // body from running.
        ci.cancel();
        System.out.println("[Skywarden Compatibility Fixes] Allthemodium Jade harvest bridge registered");
    }
}
