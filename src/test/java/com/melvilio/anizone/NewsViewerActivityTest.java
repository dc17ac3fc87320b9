/*
 * Covers NewsViewerActivity: opening a tapped news row, showing the cleaned article in its
 * WebView, the browser button handing the URL to NewsBrowserActivity, and the share dialog that
 * lists apps accepting plain text. The static helpers viewer, loaded and click are also used by
 * NewsActivityTest to open an article, poll the WebView and click bound views.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvilio.Idle;
import com.melvilio.stubs.SiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 6, 7, 8: reading an article, its original page, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class NewsViewerActivityTest {
    /**
     * Address of the Anime News Network article that the default news list shows as row 0.
     */
    private static final String URL = "http://www.animenewsnetwork.com/news/one-piece-anime-new-arc";

    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the viewer and waits for its WebView content. */
    static NewsViewerActivity viewer(Intent intent) {
        NewsViewerActivity viewer = Robolectric.buildActivity(NewsViewerActivity.class, intent).setup().get();
        // The article arrives asynchronously; the viewer counts as ready once loadDataWithBaseURL
        // has been called on its WebView.
        Idle.until(() -> loaded(viewer) != null);
        return viewer;
    }

    static ShadowWebView.LoadDataWithBaseURL loaded(NewsViewerActivity viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
    }

    private static NewsViewerActivity annArticle() {
        // The viewer reads the extras "URL" and "Title"; the tapped-row test shows the news list
        // sends the same "URL" key.
        return viewer(new Intent(RuntimeEnvironment.getApplication(), NewsViewerActivity.class)
                .putExtra("URL", URL).putExtra("Title", "One Piece"));
    }

    /** Clicks a bound view and lets ButterKnife's click guard, a static flag, open again. */
    static void click(View view) {
        view.performClick();
        // Idling the main looper lets the click guard reset, so a later click in the same test is
        // not swallowed.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tappedRowOpensCleanedArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsActivityTest.settle(server, news).getChildAt(0).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(URL, open.getStringExtra("URL"));

        ShadowWebView.LoadDataWithBaseURL load = loaded(viewer(open));
        // The article is loaded with the asset folder as base URL, and the HTML opens with an
        // inline style block holding an @font-face rule.
        assertEquals("file:///android_asset/", load.baseUrl);
        assertTrue(load.data.startsWith("<html><head><style type=\"text/css\">@font-face"));
        // Only the text from the body on is searched, so the head's style block is not counted; no
        // inline style attribute may remain in the body.
        String body = load.data.substring(load.data.indexOf("<body>"));
        assertTrue(body.contains("<h2>One Piece Anime Starts New Arc in April</h2>"));
        assertTrue(body.contains("The One Piece anime begins its next arc in April"));
        assertTrue(body.contains("<img src=\"http://www.animenewsnetwork.com/images/news/one-piece-anime-new-arc.png\""));
        assertFalse(body.contains("style="));
    }

    @Test
    public void browserButtonOpensOriginalPage() {
        NewsViewerActivity viewer = annArticle();
        click(viewer.findViewById(R.id.toolbar_browser));
        Intent open = shadowOf(viewer).getNextStartedActivity();
        // The started intent is built into a NewsBrowserActivity, which must load the URL and show
        // the title and the URL in its toolbar.
        NewsBrowserActivity browser = Robolectric.buildActivity(NewsBrowserActivity.class, open).setup().get();
        assertEquals(URL, shadowOf((WebView) browser.findViewById(R.id.browser)).getLastLoadedUrl());
        assertEquals("One Piece", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(URL, ((TextView) browser.findViewById(R.id.toolbar_desc)).getText().toString());
    }

    @Test
    public void shareListsSendAppsAndSendsToThePickedOne() throws Exception {
        // Registers one activity, labelled Chat, that accepts ACTION_SEND with text/plain, so the
        // share dialog has exactly one app to list.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName chat = new ComponentName("org.example.chat", "org.example.chat.Share");
        ActivityInfo info = pm.addActivityIfNotPresent(chat);
        info.nonLocalizedLabel = "Chat";
        pm.addOrUpdateActivity(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        pm.addIntentFilterForActivity(chat, filter);

        NewsViewerActivity viewer = annArticle();
        click(viewer.findViewById(R.id.toolbar_share));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView apps = dialog.getListView();
        assertEquals(1, apps.getAdapter().getCount());
        // The adapter's row view is expected to show the app's label and icon.
        View row = apps.getAdapter().getView(0, null, apps);
        assertEquals("Chat", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());

        // Picking the row sends to that package. The text is the title, a blank line, the URL, a
        // blank line, then the share footer string.
        shadowOf(dialog).clickOnItem(0);
        Intent sent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("org.example.chat", sent.getPackage());
        assertEquals("One Piece\n\n" + URL + "\n\n" + viewer.getString(R.string.share_footer),
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
