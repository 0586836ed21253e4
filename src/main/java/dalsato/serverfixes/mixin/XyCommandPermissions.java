/*
 * Replaces the result of ICommand.gamemaster with a direct check of whether the source's
 * permission set includes the gamemaster command permission, so the original method body never
 * runs. The self-test calls this predicate with no permissions and with all permissions to confirm
 * it.
 */
package dalsato.serverfixes.mixin;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.permissions.Permissions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "tv.soaryn.xycraft.core.content.commands.ICommand", remap = false)
public interface XyCommandPermissions {

    @Inject(method = "gamemaster", at = @At("HEAD"), cancellable = true)
    private static void dalsato$requirePermission(CommandSourceStack source, CallbackInfoReturnable<Boolean> callback) {
        callback.setReturnValue(source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER));
    }
}
