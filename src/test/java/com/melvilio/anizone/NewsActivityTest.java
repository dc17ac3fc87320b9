/*
 * Exercises NewsActivity and SearchActivity against the three news sites served by SiteServer. It
 * covers paged loading, bookmark marks, refresh, empty answers, the site chooser dialog, the
 * bookmark button and keyword search. Paging is driven by selecting the last row and waiting with
 * settle until requests stop. Tests that need exact timing replace the AsyncTask executor with a
 * list and run the queued tasks by hand. Several static helpers here are also called from other
 * test classes.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.melvilio.Idle;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.BookmarkItem;
import com.melvilio.model.NewsItem;
import com.melvilio.repo.DbRepo;
import com.melvilio.stubs.SiteServer;
import com.softw4re.views.InfiniteListAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5, 9: the news list of each site, choosing the site, bookmarking a row, searching. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    /**
     * Expected titles, in list order, for site indexes 0, 1 and 2 as stored by setActiveNews; the
     * expected array of a site is looked up by that index.
     */
    static final String[] ANN = {"One Piece Anime Starts New Arc in April", "Chainsaw Man Manga Goes on Short Hiatus",
            "Spy x Family Anime Film Opens Overseas", "Frieren Anime Season 2 Trailer Released"};
    static final String[] CR = {"Jujutsu Kaisen Season 3 Announced", "One Piece Film Red Now Streaming",
            "Spy x Family Season 3 Premiere Date", "Oshi no Ko Season 3 Visual Revealed", "One Piece Episode Special Airs This Weekend"};
    static final String[] JO = {"Anime Jujutsu Kaisen Season 3 Diumumkan", "Film One Piece Baru Tayang di Bioskop",
            "Manga Blue Lock Tamat Bulan Depan", "Anime Dandadan Season 2 Tayang Juli", "Event Cosplay Jakarta Kembali Digelar"};

    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits until the list stops loading and no request comes for a while. */
    static ListView settle(SiteServer server, Activity activity) {
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.mainList);
        // mark[0] holds the last request count seen and mark[1] the time it last changed; an array
        // lets the lambda update both. The -1 makes the first poll always reset the clock.
        long[] mark = {-1, 0};
        Idle.until(() -> {
            long n = server.requests().size();
            // Child 1 of mainList is read as the loading view: while it is visible, or while the
            // request count moves, the quiet period starts over.
            if (n != mark[0] || list.getChildAt(1).getVisibility() == View.VISIBLE) {
                mark[0] = n;
                mark[1] = System.currentTimeMillis();
            }
            // The wait ends after 400 ms with no new request and no loading view; for example, a
            // count that stays at 3 from t=1000 to t=1401 ends it.
            return System.currentTimeMillis() - mark[1] > 400;
        });
        // Child 0 of mainList is the swipe container, and its last child is the ListView that
        // holds the rows.
        ViewGroup swipe = (ViewGroup) list.getChildAt(0);
        return (ListView) swipe.getChildAt(swipe.getChildCount() - 1);
    }

    /** Scrolls to the last row until no further page comes. */
    static ListView scrollToEnd(SiteServer server, Activity activity) {
        ListView listView = settle(server, activity);
        int count;
        // Each pass selects the last row, which asks for the next page, then settles; a pass that
        // adds no rows ends the loop. For example, counts 2, 4, 4 stop after the third read.
        do {
            count = listView.getCount();
            listView.setSelection(count - 1);
            settle(server, activity);
        } while (listView.getCount() != count);
        return listView;
    }

    /** Stops the replacement while the proxy settings still point at it, so every later fetch fails. */
    static void cutOff(SiteServer server) throws IOException {
        // clone() copies the whole property set, so whatever shutdown changes in the proxy
        // settings is put back afterwards.
        Properties proxy = (Properties) System.getProperties().clone();
        server.shutdown();
        System.setProperties(proxy);
    }

    /** Restarts the replacement with only the given Crunchyroll articles (JSON list). */
    public static SiteServer startWith(String crunchyroll) throws Exception {
        // The data sets pageSize to 2 and empties every other list, so only Crunchyroll holds
        // entries; passing "[]" leaves every site empty.
        File data = File.createTempFile("sites", ".json");
        Files.write(data.toPath(), ("{\"pageSize\":2,\"animeNewsNetwork\":[],\"crunchyroll\":" + crunchyroll
                + ",\"jurnalOtaku\":[],\"wallpaperCategories\":[],\"wallpapers\":[]}").getBytes("UTF-8"));
        return SiteServer.start(data);
    }

    static List<String> titles(ListView listView) {
        // Titles are read from the adapter rather than from child views, so rows scrolled off
        // screen are counted too.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            titles.add(((NewsItem) listView.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    static void bookmark(String title) {
        // Only a title is set; the tests expect a row with that title to be marked as bookmarked.
        BookmarkItem b = new BookmarkItem();
        b.setTitle(title);
        new DbRepo(RuntimeEnvironment.getApplication()).addBookmark(b);
    }

    private NewsActivity open(int site) {
        // The site index is written before the activity is built, so it is already in place when
        // setup creates the activity.
        PrefHelper.setActiveNews(RuntimeEnvironment.getApplication(), site);
        return Robolectric.buildActivity(NewsActivity.class).setup().get();
    }

    static int iconOf(View button) {
        // Gives the resource id the drawable was created from, so an icon can be compared with an
        // R.drawable constant.
        return shadowOf(((ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachSiteListsItsPagesAndMarksBookmarks() {
        // One bookmark per site, at index 2 of ANN, 3 of CR and 4 of JO, so row i must be marked
        // exactly when i == 2 + site.
        bookmark(ANN[2]);
        bookmark(CR[3]);
        bookmark(JO[4]);
        String[][] expected = {ANN, CR, JO};
        for (int site = 0; site < 3; site++) {
            ListView listView = scrollToEnd(server, open(site));
            assertEquals(Arrays.asList(expected[site]), titles(listView));
            for (int i = 0; i < expected[site].length; i++) {
                NewsItem item = (NewsItem) listView.getAdapter().getItem(i);
                assertEquals(item.getTitle(), i == 2 + site, item.isBookmarked());
            }
        }
    }

    @Test
    public void refreshStartsOverFromTheFirstPage() {
        NewsActivity activity = open(1);
        ListView listView = scrollToEnd(server, activity);
        ((InfiniteListAdapter) listView.getAdapter()).onRefresh();
        assertEquals(Arrays.asList(CR), titles(scrollToEnd(server, activity)));
    }

    @Test
    public void emptyAnswerShowsNoResult() throws Exception {
        server.shutdown();
        // Restarts the server with every site's list empty.
        server = startWith("[]");
        NewsActivity activity = open(2);
        settle(server, activity);
        // An empty first page hides the list and shows the no-result view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noresult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainList).getVisibility());
    }

    @Test
    public void bookmarksAddedMeanwhileAreMarkedOnLaterPages() {
        NewsActivity activity = open(1);
        ListView listView = settle(server, activity);
        // Added after the first page has loaded, this bookmark must still mark row 4 once the
        // later pages arrive.
        bookmark(CR[4]);
        scrollToEnd(server, activity);
        assertTrue(((NewsItem) listView.getAdapter().getItem(4)).isBookmarked());
    }

    @Test
    public void settingDialogSwitchesSiteTopicAndReloads() {
        // Subscribing to topic "0" first lets the test check that switching sites drops the old
        // site's topic.
        FirebaseMessaging.getInstance().subscribeToTopic("0");
        NewsActivity activity = open(0);
        settle(server, activity);
        NewsViewerActivityTest.click(activity.findViewById(R.id.toolbar_setting));
        // The dialog appears through queued main-looper work, so the looper is advanced one second
        // before its views are looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The close button's grandparent is the dialog's ListView. Child 0 is not a site row, so
        // site i sits at child i + 1, and only the active site 0 shows an image.
        ListView dialogList = (ListView) activity.findViewById(R.id.close_button).getParent().getParent();
        String[] names = activity.getResources().getStringArray(R.array.website_value);
        for (int i = 0; i < 3; i++) {
            View row = dialogList.getChildAt(i + 1);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(i == 0, ((ImageView) row.findViewById(R.id.image)).getDrawable() != null);
        }

        // Child 3 at position 3 is Jurnal Otaku, index 2. The stored index and name, the topic,
        // the footer text and the star must all move to it, and the old row's star must be
        // cleared.
        dialogList.performItemClick(dialogList.getChildAt(3), 3, 2);
        assertEquals(2, PrefHelper.getPrefActiveNews(activity));
        assertEquals("Jurnal Otaku", PrefHelper.getPrefActiveNewsName(activity));
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertTrue(topics.contains("2") && !topics.contains("0"));
        assertEquals(activity.getString(R.string.news_select_web_success) + " Jurnal Otaku",
                ((TextView) activity.findViewById(R.id.footer_title)).getText().toString());
        assertEquals(R.drawable.ic_star_black_24dp, iconOf(dialogList.getChildAt(3).findViewById(R.id.image)));
        assertEquals(null, ((ImageView) dialogList.getChildAt(1).findViewById(R.id.image)).getDrawable());

        // Closing the dialog reloads the list with the newly chosen site's pages.
        activity.findViewById(R.id.close_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(JO), titles(scrollToEnd(server, activity)));
        assertTrue(((TextView) activity.findViewById(R.id.toolbar_desc)).getText().toString().endsWith("Jurnal Otaku"));
    }

    @Test
    public void bookmarkButtonStoresOnceThenOnlyNotifies() {
        NewsActivity activity = open(1);
        // Child 0 of the settled list is the first Crunchyroll row, CR[0].
        View button = settle(server, activity).getChildAt(0).findViewById(R.id.bookmark_button);
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first click asks for confirmation; confirming stores the bookmark, shows the success
        // toast and swaps in the filled bookmark icon.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(activity.getString(R.string.bookmark_add_success), ShadowToast.getTextOfLatestToast());
        assertEquals(CR[0], new DbRepo(activity).getAllBookmark().get(0).getTitle());
        assertEquals(R.drawable.ic_bookmark_black_24dp, iconOf(button));

        // A second click finds the title already stored, so it only toasts: no new dialog is shown
        // and no second row is written.
        button.performClick();
        assertEquals(activity.getString(R.string.bookmark_exist), ShadowToast.getTextOfLatestToast());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, new DbRepo(activity).getAllBookmark().size());
    }

    private static void confirm(SearchActivity activity, String keyword) {
        // Child 0 of the search bar is used as its text field; onEditorAction with
        // IME_ACTION_SEARCH submits the keyword as the keyboard's search key would.
        EditText field = (EditText) ((MaterialSearchBar) activity.findViewById(R.id.searchBar)).getChildAt(0);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ListView search(SearchActivity activity, String keyword) {
        confirm(activity, keyword);
        return scrollToEnd(server, activity);
    }

    @Test
    public void keywordSearchesCrunchyrollPagesOnAndMarks() {
        bookmark("Spy x Family Season 3 Premiere Date");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // No site has been chosen, and the search goes to Crunchyroll. The lowercase "season"
        // matches three of its five titles written with "Season", and only the Spy x Family row is
        // bookmarked.
        ListView list = search(activity, "season");
        assertEquals(Arrays.asList("Jujutsu Kaisen Season 3 Announced", "Spy x Family Season 3 Premiere Date",
                "Oshi no Ko Season 3 Visual Revealed"), titles(list));
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1, ((NewsItem) list.getAdapter().getItem(i)).isBookmarked());
        }

        // A result row opens the article with Crunchyroll's parser while Anime News Network is active.
        list.getChildAt(list.getChildCount() - 1).performClick();
        NewsViewerActivity viewer = NewsViewerActivityTest.viewer(shadowOf(activity).getNextStartedActivity());
        assertTrue(NewsViewerActivityTest.loaded(viewer).data.contains("Oshi no Ko season 3 was shown at an event."));

        // A new keyword starts again at the first result page.
        assertEquals(Arrays.asList("One Piece Film Red Now Streaming", "One Piece Episode Special Airs This Weekend"),
                titles(search(activity, "one piece")));

        // A keyword that matches nothing shows the no-result view and hides the list.
        search(activity, "no such news");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noresult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainList).getVisibility());
    }

    private static void runAll(List<Runnable> tasks) {
        // Tasks queued while earlier ones run are drained too; the main looper is idled afterwards
        // so their result steps finish.
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void failedNextPageAddsNothing() throws Exception {
        List<Runnable> tasks = new ArrayList<>();
        // Every AsyncTask is queued into tasks instead of running, so the test decides when each
        // fetch happens.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        NewsActivity news = open(1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        confirm(search, "season");
        runAll(tasks);
        // Both first pages are listed and their ends ask for the next pages, which fail.
        assertEquals(2, tasks.size());
        // Only the two queued next-page fetches run after the cut, so both fail. The news list
        // must keep its first page, CR[0] and CR[1], and the search list its first two matches,
        // CR[0] and CR[2].
        cutOff(server);
        runAll(tasks);
        assertEquals(Arrays.asList(CR[0], CR[1]), titles(BookmarkActivityTest.list(news)));
        assertEquals(Arrays.asList(CR[0], CR[2]), titles(BookmarkActivityTest.list(search)));
    }

    @Test
    public void refreshOrNewKeywordDropsThePageStillLoading() {
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        NewsActivity news = open(1);
        ((InfiniteListAdapter) BookmarkActivityTest.list(news).getAdapter()).onRefresh();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        confirm(search, "one piece");
        // The second keyword replaces "one piece" before either search fetch has run.
        confirm(search, "season");
        // With all queued fetches run together, only the newest request of each list may land: one
        // first page for the news list and the "season" matches for the search list.
        runAll(tasks);
        assertEquals(Arrays.asList(CR[0], CR[1]), titles(BookmarkActivityTest.list(news)));
        assertEquals(Arrays.asList(CR[0], CR[2]), titles(BookmarkActivityTest.list(search)));
    }

    @Test
    public void jurnalOtakuIsSearchedWhenActive() {
        // With Jurnal Otaku active the search goes to that site instead, and "anime" matches two
        // of its titles.
        PrefHelper.setActiveNews(RuntimeEnvironment.getApplication(), 2);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(Arrays.asList("Anime Jujutsu Kaisen Season 3 Diumumkan", "Anime Dandadan Season 2 Tayang Juli"),
                titles(search(activity, "anime")));
    }
}
