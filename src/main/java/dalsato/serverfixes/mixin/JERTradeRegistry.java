/*
 * Lets the villager trade setup run only when both the trade-set and villager-trade registries are
 * present. Otherwise it cancels the setup with a log line and leaves the other categories enabled.
 * Inside the setup, registry lookups on the client level are redirected to the integrated server's
 * registries whenever one exists.
 */
package dalsato.serverfixes.mixin;

import jeresources.registry.VillagerRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "jeresources.util.VillagersHelper", remap = false)
public abstract class JERTradeRegistry {

    /**
     * In singleplayer the integrated server is non-null and its registries are used. Otherwise the
     * client level's registries are the only source, so a client level must be loaded.
     */
    private static RegistryAccess availableTradeRegistries() {
        Minecraft client = Minecraft.getInstance();
        IntegratedServer integrated = client.getSingleplayerServer();
        return integrated != null
                ? integrated.registryAccess()
                : client.level.registryAccess();
    }

    @Inject(method = "initRegistry", at = @At("HEAD"), cancellable = true)
    private static void preserveOtherCategories(VillagerRegistry registry, CallbackInfo callback) {
        RegistryAccess registries = availableTradeRegistries();
        // If either registry is missing, the whole method is cancelled and none of its trade work
        // runs.
        if (registries.lookup(Registries.TRADE_SET).isEmpty() || registries.lookup(Registries.VILLAGER_TRADE).isEmpty()) {
            System.out.println("[Skywarden Compatibility Fixes] JER villager trade pages unavailable: remote server does not synchronize trade definitions; other JER categories remain enabled");
            callback.cancel();
        }
    }

    // Prefers the integrated server's registries over the client level's when
    // running singleplayer.
    @Redirect(method = "initRegistry",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;registryAccess()Lnet/minecraft/core/RegistryAccess;"))
    private static RegistryAccess useIntegratedServerRegistries(ClientLevel ignored) {
        return availableTradeRegistries();
    }
}
