/*
 * Checks that an article URI delivered by an ACTION_VIEW intent is fetched from its own host,
 * shown as cleaned HTML in the content WebView, and that Back then leads to the news list. A fresh
 * SiteServer is started for each test and records every request as "GET <url>", and the assertions
 * read that log.
 */
package com.melvilio.anizone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.melvilio.Idle;
import com.melvilio.stubs.SiteServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 18: an article opened from outside is fetched by its site's parser, cleaned and shown. */
@RunWith(RobolectricTestRunner.class)
public class ExtNewsViewerActivityTest {
    private SiteServer server;

    @Before
    public void setUp() throws Exception {
        server = SiteServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void articleFromItsHostIsShownAndBackOpensNews() {
        String uri = "http://jurnalotaku.com/film-one-piece-baru-tayang/";
        ExtNewsViewerActivity viewer = Robolectric.buildActivity(ExtNewsViewerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
        final ShadowWebView web = shadowOf((WebView) viewer.findViewById(R.id.content));
        // The article loads asynchronously, so the test polls until the WebView has received data
        // through loadDataWithBaseURL.
        Idle.until(() -> web.getLastLoadDataWithBaseURL() != null);

        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(server.requests().contains("GET " + uri));
        assertTrue(html.contains("Jurnal Otaku - "));
        assertTrue(html.contains("Film One Piece Baru Tayang di Bioskop"));
        assertTrue(html.contains("Film One Piece terbaru tayang di bioskop Indonesia bulan ini."));
        assertTrue(html.contains("<img src=\"http://jurnalotaku.com/wp-content/uploads/film-one-piece-baru-tayang.png\">"));
        // The page's inline grey colour must not survive the cleaning step.
        assertFalse(html.contains("#999999"));

        // Back from an externally opened article starts NewsActivity rather than only closing, and
        // the viewer must be finishing afterwards.
        viewer.onBackPressed();
        assertEquals(NewsActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }
}
