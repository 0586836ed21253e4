/*
 * Edits an entry's JSON in place after the book loader returns it, for one entry of one book only.
 * In each page's multiblock mapping, string values naming a stabilizer block state lose their
 * goo_found property. Every other book, file and mapping value is returned unchanged.
 */
package dalsato.serverfixes.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vazkii.patchouli.client.book.BookContentLoader;
import vazkii.patchouli.common.book.Book;

@Pseudo
@Mixin(targets = "vazkii.patchouli.client.book.BookContentsBuilder", remap = false)
public abstract class PatchouliStateRepair {

    // Strips the goo_found property from Stabilizer block states in the
    // multiblock mappings of that entry once it has been loaded.
    @Inject(method = "loadLocalizedJson", at = @At("RETURN"))
    private static void fixStabilizerState(Book book, BookContentLoader loader, Identifier file,
                                           CallbackInfoReturnable<BookContentLoader.LoadResult> callback) {
        if (!book.id.toString().equals("justdirethings:justdirethingsbook")
                || !file.getPath().contains("entries/justdynathings/stabilizer")) return;
        BookContentLoader.LoadResult result = callback.getReturnValue();
        // A null result, null JSON or non-object root skips the edit, and the callback still
        // returns whatever the loader produced.
        if (result == null || result.json() == null || !result.json().isJsonObject()) return;
        JsonObject entry = result.json().getAsJsonObject();
        if (!entry.has("pages")) return;

        // Each page must be a JSON object, because getAsJsonObject throws on any other element.
        entry.getAsJsonArray("pages").forEach(pageElement -> {
            JsonObject page = pageElement.getAsJsonObject();
            if (!page.has("multiblock")) return;
            JsonObject multiblock = page.getAsJsonObject("multiblock");
            // An absent mapping key yields null here, hence the check below.
            JsonObject mapping = multiblock.getAsJsonObject("mapping");
            if (mapping == null) return;
            for (Map.Entry<String, JsonElement> symbol : mapping.entrySet()) {
                if (!symbol.getValue().isJsonPrimitive()) continue;
                String blockState = symbol.getValue().getAsString();
                if (!blockState.startsWith("justdynathings:stabilizer[")) continue;
                // Example: stabilizer[a=b,goo_found=true] becomes stabilizer[a=b]. A state that
                // lists goo_found first, with no leading comma, is not matched and stays as it
                // was.
                symbol.setValue(new JsonPrimitive(blockState
                        .replace(",goo_found=true", "")
                        .replace(",goo_found=false", "")));
            }
        });
    }
}
