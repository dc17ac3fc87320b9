/*
 * Drives the bookmark screen against a real DbRepo. An empty store shows the noresult view; after
 * two bookmarks are saved, a new screen lists the one with the later bookmarkDate, also added
 * second, first. Clicking a row opens the viewer with that row's address, and the row's bookmark
 * button deletes it from both the list and the store.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvilio.model.BookmarkItem;
import com.melvilio.repo.DbRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: bookmarks listed newest first, opened, deleted; none shows noresult. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    /**
     * Expects the ListView among the direct children of mainList's first child and returns the
     * first one found.
     */
    static ListView list(android.app.Activity act) {
        ViewGroup swipe = (ViewGroup) ((ViewGroup) act.findViewById(R.id.mainList)).getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof ListView) return (ListView) swipe.getChildAt(i);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNewestFirstOpensAndDeletes() {
        DbRepo repo = new DbRepo(RuntimeEnvironment.getApplication());
        // Built before any bookmark is saved, so the empty state is checked first.
        BookmarkActivity empty = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noresult).getVisibility());

        repo.addBookmark(new BookmarkItem(0, "Older", "Crunchyroll", "Ayumi Hara", "s1", null,
                "http://www.crunchyroll.com/anime-news/older", "Jan 1, 2024", "2024-01-01"));
        repo.addBookmark(new BookmarkItem(0, "Newer", "Jurnal Otaku", "Rizky", "s2", null,
                "http://jurnalotaku.com/newer/", "Feb 2, 2024", "2024-02-02"));
        // A second activity is built so that it loads the two saved rows; the first was filled
        // while the store was empty.
        BookmarkActivity act = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        ListView lv = list(act);
        assertEquals(View.GONE, act.findViewById(R.id.noresult).getVisibility());
        assertEquals(2, lv.getCount());
        // Rows are read as the list's child views, which setup has already laid out.
        View first = lv.getChildAt(0);
        assertEquals("Newer", text(first, R.id.title));
        // The view with id editor shows the publisher, not the editor field.
        assertEquals("Jurnal Otaku", text(first, R.id.editor));
        assertEquals("Feb 2, 2024", text(first, R.id.date));
        assertEquals("Older", text(lv.getChildAt(1), R.id.title));

        first.performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(NewsViewerActivity.class.getName(), open.getComponent().getClassName());
        // The address reaches the viewer as the URL extra.
        assertEquals("http://jurnalotaku.com/newer/", open.getStringExtra("URL"));

        // Tapping the bookmark button inside the row deletes that bookmark and shows the delete
        // toast.
        first.findViewById(R.id.bookmark_button).performClick();
        assertEquals(act.getString(R.string.bookmark_delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getCount());
        assertEquals(1, repo.getAllBookmark().size());
        // The remaining row is the older one, so the delete removed the clicked row and not the
        // first one stored.
        assertEquals("Older", repo.getAllBookmark().get(0).getTitle());
    }
}
