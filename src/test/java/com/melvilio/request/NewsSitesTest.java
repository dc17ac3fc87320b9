/*
 * Runs the three news sites' requesters and parsers against SiteServer pages started and shut down
 * around each test, and one parser against inline Jsoup documents. Each page is fetched through a
 * requester and handed to a parser with setDocument, then read back through getAll, searchAll and
 * the next-parameter getters. The last test checks how NewsExecutor pairs a parser with a
 * requester, either from the active-news setting or from an article link.
 */
package com.melvilio.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melvilio.anizone.NewsActivityTest;
import com.melvilio.helper.PrefHelper;
import com.melvilio.model.NewsItem;
import com.melvilio.parser.news.AnimeNewsNetworkParser;
import com.melvilio.parser.news.CrunchyrollParser;
import com.melvilio.parser.news.JurnalOtakuParser;
import com.melvilio.request.news.CrunchyrollRequest;
import com.melvilio.request.news.JurnalOtakuRequest;
import com.melvilio.stubs.SiteServer;

import java.time.LocalDate;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3, 6, 9: the parsers on the replacement's pages, and NewsExecutor's choice of site. */
@RunWith(RobolectricTestRunner.class)
public class NewsSitesTest {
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
    public void animeNewsNetworkFiltersTopicsReadsThumbnailAndPagesByDay() throws Exception {
        // With no active-news setting stored, the executor holds the AnimeNewsNetwork pair,
        // matching site 0 in executorPicksBySettingOrByLink.
        NewsExecutor ne = new NewsExecutor(RuntimeEnvironment.getApplication());
        ne.parser.setDocument(ne.requester.get(ne.requester.getInitialParam()));
        NewsItem item = ne.parser.getAll().get(0);
        assertEquals(1, ne.parser.getAll().size());
        assertEquals("http://www.animenewsnetwork.com/thumbnails/crop600x315/one-piece-anime-new-arc.png", item.getImageUri());
        assertEquals("http://www.animenewsnetwork.com/news/one-piece-anime-new-arc", item.getUri());
        // This site pages by day, not by number: the next parameter is the previous day as
        // LocalDate.toString writes it, year-month-day.
        assertEquals(LocalDate.now().minusDays(1).toString(), ne.parser.getNextParam());

        // Feeding that parameter straight back fetches the previous day's page, whose first item
        // has manga as its editor field.
        ne.parser.setDocument(ne.requester.get(ne.parser.getNextParam()));
        assertEquals("manga", ne.parser.getAll().get(0).getEditorBy());
        // Two days back is the last page, so the next parameter comes back empty.
        ne.parser.setDocument(ne.requester.get(LocalDate.now().minusDays(2).toString()));
        assertEquals("", ne.parser.getNextParam());
    }

    @Test
    public void crunchyrollBylinesNextLinksAndUnescapedSearchTitles() throws Exception {
        CrunchyrollRequest req = new CrunchyrollRequest();
        // The parser is built from the request's base uri, so the addresses it reads share the
        // requester's site address.
        CrunchyrollParser parser = new CrunchyrollParser(req.getBaseUri());
        parser.setDocument(req.get(req.getInitialParam()));
        NewsItem item = parser.getAll().get(0);
        assertEquals("by Ayumi Hara", item.getEditorBy());
        assertEquals("today", item.getDateDisplay());
        assertEquals("http://www.crunchyroll.com/i/news/jujutsu-kaisen-season-3.png", item.getImageUri());
        // The next parameter is a full address: the first page points at pg=1, while pg=2 points
        // back at the bare base address.
        assertEquals("http://www.crunchyroll.com/news?pg=1", parser.getNextParam());
        parser.setDocument(req.get("http://www.crunchyroll.com/news?pg=2"));
        assertEquals("http://www.crunchyroll.com", parser.getNextParam());

        // Search pages use their own page counter: page 1 for season gives next search parameter
        // 2.
        parser.setDocument(req.search("1", "season"));
        assertEquals("by Mika Tanaka", parser.searchAll().get(0).getEditorBy());
        assertEquals("2", parser.getNextSearchParam());
        // The whole keyword is searched, not only the part before &.
        parser.setDocument(req.search(req.getInitialSearchParam(), "one piece & film"));
        assertTrue(parser.searchAll().isEmpty());

        // The first stub is shut down before a new one takes its place, and tearDown then shuts
        // the new one.
        server.shutdown();
        // NewsActivityTest.startWith starts a SiteServer seeded from this JSON. The title holds
        // the entities &#39; and &amp;, which searchAll must return decoded, and the article link
        // is built from the slug under the anime-news path.
        server = NewsActivityTest.startWith("[{\"slug\":\"jojo\",\"title\":\"JoJo&#39;s Bizarre Adventure &amp; Friends\","
                + "\"author\":\"Ayumi Hara\",\"daysAgo\":0,\"summary\":\"s\",\"body\":\"b\"}]");
        parser.setDocument(req.search(req.getInitialSearchParam(), "jojo"));
        assertEquals("JoJo's Bizarre Adventure & Friends", parser.searchAll().get(0).getTitle());
        assertEquals("http://www.crunchyroll.com/anime-news/jojo", parser.searchAll().get(0).getUri());
    }

    @Test
    public void jurnalOtakuLinksAsGivenAndNextPageNumbers() throws Exception {
        // Pages are numbered: fetching page 2 gives next parameter 3.
        JurnalOtakuRequest req = new JurnalOtakuRequest();
        JurnalOtakuParser parser = new JurnalOtakuParser(req.getBaseUri());
        parser.setDocument(req.get("2"));
        NewsItem item = parser.getAll().get(0);
        assertEquals("Rizky", item.getEditorBy());
        // The item link is kept as written on the page.
        assertEquals("http://jurnalotaku.com/manga-blue-lock-tamat/", item.getUri());
        assertEquals("3", parser.getNextParam());
        parser.setDocument(req.search(req.getInitialSearchParam(), "one piece"));
        assertEquals("Film One Piece Baru Tayang di Bioskop", parser.searchAll().get(0).getTitle());
        // Search starts from the request's initial search parameter, and the next search page is
        // 2.
        assertEquals("2", parser.getNextSearchParam());
        // The whole keyword is searched, not only the part before &.
        parser.setDocument(req.search(req.getInitialSearchParam(), "one piece & film"));
        assertTrue(parser.searchAll().isEmpty());
    }

    @Test
    public void animeNewsNetworkArticleFromKonaBodyOrWithoutContent() {
        // No server is used here; both documents are parsed from inline HTML.
        AnimeNewsNetworkParser parser = new AnimeNewsNetworkParser("http://www.animenewsnetwork.com");
        String title = "<div id=page-title><div id=page_header>Title</div></div>";
        parser.setDocument(Jsoup.parse(title + "<div id=content-zone><div class=text-zone><div class=KonaBody><p>Body</p></div></div></div>"));
        // The page_header text becomes an h2 heading, followed by the inner HTML of KonaBody.
        assertTrue(parser.getHtmlViewer().endsWith("<h2 style='margin-top: 5px;'>Title</h2><p>Body</p>"));
        parser.setDocument(Jsoup.parse(title));
        // With no content zone at all, the output still ends with the title heading and nothing
        // after it.
        assertTrue(parser.getHtmlViewer().endsWith("<h2 style='margin-top: 5px;'>Title</h2>"));
    }

    @Test
    public void executorPicksBySettingOrByLink() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Index 3 stores setting 7, outside 0 to 2, and expects JurnalOtakuParser, the same parser
        // as setting 2.
        Class[] parsers = {AnimeNewsNetworkParser.class, CrunchyrollParser.class, JurnalOtakuParser.class, JurnalOtakuParser.class};
        String[] links = {"http://www.animenewsnetwork.com/news/a", "http://www.crunchyroll.com/anime-news/b", "https://jurnalotaku.com/c/"};
        for (int site = 0; site < 4; site++) {
            PrefHelper.setActiveNews(ctx, site == 3 ? 7 : site);
            NewsExecutor ne = new NewsExecutor(ctx);
            assertEquals(parsers[site], ne.parser.getClass());
            // The requester's class name must be the parser's with Parser replaced by Request, so
            // each parser comes with its own site's requester.
            assertEquals(ne.parser.getClass().getSimpleName().replace("Parser", "Request"), ne.requester.getClass().getSimpleName());
            // A link decides instead of the setting: (site + 1) % 3 always picks a different site.
            // Setting 0 with index 1's link gives CrunchyrollParser, setting 1 gives
            // JurnalOtakuParser, setting 2 gives AnimeNewsNetworkParser, and setting 7 at site 3
            // wraps to index 1 again.
            assertEquals(parsers[(site + 1) % 3], new NewsExecutor(ctx, links[(site + 1) % 3]).parser.getClass());
        }
    }
}
