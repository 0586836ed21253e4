// Stand-in for Patchouli's book contents builder.
package vazkii.patchouli.client.book;

import net.minecraft.resources.Identifier;

import vazkii.patchouli.common.book.Book;

public class BookContentsBuilder {
    /**
     * Loads the given file only, unlike Patchouli, which first tries the current language's file.
     */
    public static BookContentLoader.LoadResult loadLocalizedJson(Book book, BookContentLoader loader, Identifier file) {
        return loader.loadJson(book, file);
    }
}
