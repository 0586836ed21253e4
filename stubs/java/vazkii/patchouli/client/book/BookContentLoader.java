// Stand-in for Patchouli's content loader.
package vazkii.patchouli.client.book;

import com.google.gson.JsonElement;

import net.minecraft.resources.Identifier;

import vazkii.patchouli.common.book.Book;

public interface BookContentLoader {

    LoadResult loadJson(Book book, Identifier file);

    record LoadResult(JsonElement json) {}
}
