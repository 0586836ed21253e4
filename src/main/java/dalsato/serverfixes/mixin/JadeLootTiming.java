/*
 * Makes the harvest collector's tag-update scan return immediately when the given registry
 * provider has no loot-table registry. A provider that has one reaches the original scan
 * unchanged.
 */
package dalsato.serverfixes.mixin;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "snownee.jade.addon.harvest.LootTableMineableCollector", remap = false)
public abstract class JadeLootTiming {

    // Skips the scan while the given registries carry no loot-table registry.
    @Inject(method = "onTagsUpdated(Lnet/minecraft/core/HolderLookup$Provider;)V", at = @At("HEAD"), cancellable = true)
    private static void deferMissingLootRegistry(HolderLookup.Provider registries, CallbackInfo callback) {
        if (registries.lookup(Registries.LOOT_TABLE).isEmpty()) callback.cancel();
    }
}
