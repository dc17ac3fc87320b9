/*
 * Exercises DbRepo on the Robolectric application's database. Bookmarks come back newest first,
 * keep every stored field and are deleted by id alone, whatever their other fields. Image
 * categories inserted in bulk come back as a title list in alphabetical order, are counted, and
 * are looked up by exact, case-sensitive title.
 */
package com.melvilio.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melvilio.model.BookmarkItem;
import com.melvilio.model.ImageCategoryItem;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the bookmark and image category tables. */
@RunWith(RobolectricTestRunner.class)
public class DbRepoTest {
    /**
     * The category test's first assertion expects this repo's category table to start with zero
     * rows.
     */
    private final DbRepo repo = new DbRepo(RuntimeEnvironment.getApplication());

    /**
     * The bookmark date ends in the title's length, so "a", "bb" and "ccc" get days one, two and
     * three, and a longer title is also a later bookmark.
     */
    private static BookmarkItem bookmark(int id, String title) {
        return new BookmarkItem(id, title, "Crunchyroll", "Ayumi Hara", "summary", "http://img/" + title + ".png",
                "http://www.crunchyroll.com/" + title, "Jan 1, 2024", "2024-01-0" + title.length());
    }

    @Test
    public void bookmarksNewestFirstAndDeletedById() {
        // The row id returned for "a" is kept for the id-only delete below; all three inserts pass
        // id 0.
        long first = repo.addBookmark(bookmark(0, "a"));
        repo.addBookmark(bookmark(0, "bb"));
        repo.addBookmark(bookmark(0, "ccc"));

        List<BookmarkItem> all = repo.getAllBookmark();
        // "ccc" was inserted last and has the latest bookmark date, so it leads either way, and
        // "a" is third.
        assertEquals("ccc", all.get(0).getTitle());
        assertEquals("a", all.get(2).getTitle());
        BookmarkItem newest = all.get(0);
        assertEquals("Crunchyroll", newest.getPublisher());
        assertEquals("Ayumi Hara", newest.getEditor());
        assertEquals("http://img/ccc.png", newest.getImageUri());
        assertEquals("http://www.crunchyroll.com/ccc", newest.getUri());
        assertEquals("Jan 1, 2024", newest.getDate());
        assertEquals("2024-01-03", newest.getBookmarkDate());

        // Only the id counts: another title with the first row's id deletes that row.
        repo.deleteBookmark(bookmark((int) first, "bb"));
        // An id that no row has deletes nothing, even though the title matches an existing row.
        repo.deleteBookmark(bookmark(999, "ccc"));
        all = repo.getAllBookmark();
        // Two rows remain, "ccc" then "bb"; the "a" row went with its id even though the title
        // passed was "bb".
        assertEquals(2, all.size());
        assertEquals("ccc", all.get(0).getTitle());
        assertEquals("bb", all.get(1).getTitle());
    }

    @Test
    public void categoriesStoredInBulkSortedCountedAndFoundByExactTitle() {
        assertEquals(0, repo.getCategoryCount());
        // All three items share id 1, yet three rows are counted, so the given id does not make
        // them collide.
        repo.addBulkImageCategory(Arrays.asList(
                new ImageCategoryItem(1, "Spirited Away", "by_sub_category.php?id=103"),
                new ImageCategoryItem(1, "One Piece Film", "by_sub_category.php?id=104"),
                new ImageCategoryItem(1, "One Piece", "by_sub_category.php?id=102")));

        // Titles come back sorted, not in insert order: One Piece sorts before One Piece Film as
        // its prefix, and both come before Spirited Away.
        assertEquals(Arrays.asList("One Piece", "One Piece Film", "Spirited Away"), repo.getAllImageCategory());
        assertEquals(3, repo.getCategoryCount());
        assertEquals("by_sub_category.php?id=102", repo.getCategory("One Piece").getUri());
        assertEquals("by_sub_category.php?id=104", repo.getCategory("One Piece Film").getUri());
        // A lowercase title finds nothing and yields null, so matching is exact and
        // case-sensitive.
        assertNull(repo.getCategory("one piece"));
    }
}
