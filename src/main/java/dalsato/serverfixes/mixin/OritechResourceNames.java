/*
 * Intercepts identifier creation while a file pack lists its resources, so four mixed-case paths
 * in the oritech namespace are listed under lowercase names, which identifiers accept. Every other
 * namespace and path pair is built exactly as before, and tryBuild's result, including null for an
 * invalid name, is returned as is.
 */
package dalsato.serverfixes.mixin;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.FilePackResources;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = FilePackResources.class, remap = false)
public abstract class OritechResourceNames {

    /**
     * Lowercase Oritech's mixed-case equipment charger resource names while
     * leaving every other namespace untouched.
     */
    @Redirect(method = "listResources", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/resources/Identifier;tryBuild(Ljava/lang/String;Ljava/lang/String;)Lnet/minecraft/resources/Identifier;"))
    private Identifier canonicalName(String namespace, String path) {
        if (namespace.equals("oritech") && (
                path.equals("recipe/crafting/equipmentCharger.json")
                        || path.equals("recipe/crafting/equipmentChargeralt.json")
                        || path.equals("advancement/recipes/misc/crafting/equipmentCharger.json")
                        || path.equals("advancement/recipes/misc/crafting/equipmentChargeralt.json"))) {
            // Example: recipe/crafting/equipmentChargeralt.json becomes
            // recipe/crafting/equipmentchargeralt.json, since replace changes only the matched
            // substring.
            path = path.replace("equipmentCharger", "equipmentcharger");
        }
        return Identifier.tryBuild(namespace, path);
    }
}
