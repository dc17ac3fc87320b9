/*
 * Reads Crunchyroll news listings, search results and article pages parsed by jsoup. getAll walks
 * the news items and searchAll walks the search-result entries, both producing NewsItem lists with
 * the publisher fixed. getNextParam returns the full address of the previous-page link, while
 * getNextSearchParam returns a page number. getHtmlViewer builds a header line and title around
 * the article body HTML. A document must be set before any and the next-page methods are called.
 */
package com.melvilio.parser.news;

import com.melvilio.helper.StringHelper;
import com.melvilio.model.NewsItem;
import com.melvilio.parser.INewsParser;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CrunchyrollParser implements INewsParser {

    private String baseUri = "";
    private Document document;

    public CrunchyrollParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public CrunchyrollParser(String baseUri, Document document) {
        this.baseUri = baseUri;
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public boolean any() {
        return document.select(".news-left .news .news-item").size() > 0;
    }

    public ArrayList<NewsItem> getAll() {
        ArrayList<NewsItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".news-left .news .news-item");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                NewsItem item = new NewsItem();
                item.setTitle(e.select("h2 > a").text());
                // The "by " prefix is added to the trimmed byline, so an item with no byline shows
                // "by ".
                item.setEditorBy("by " + e.select(".news-header2 .byline-and-post-date .byline a").text().trim());
                // The parentheses are removed from the relative date, so "(2 days ago)" becomes "2
                // days ago".
                item.setDateDisplay(e.select(".news-header2 .byline-and-post-date .post-date .post-ago").text().replace("(","").replace(")",""));
                item.setSummary(e.select(".body .short p").text());
                item.setImageUri(e.select(".body .mug").attr("src"));
                item.setUri(baseUri + e.select("h2 > a").attr("href"));
                item.setPublisher("Crunchyroll");

                items.add(item);
            }
        }

        return items;
    }

    public ArrayList<NewsItem> searchAll() {
        ArrayList<NewsItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".search-results li");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                NewsItem item = new NewsItem();
                item.setTitle(StringHelper.unescapeHtml(e.select(".info .name").text()));
                item.setEditorBy("by " + e.select(".info .subname .author").text().trim());
                item.setDateDisplay(e.select(".info .subname .date").text());
                // Search entries carry no preview text, so the summary is left empty.
                item.setSummary("");
                item.setImageUri(e.select(".mug img").attr("src"));
                // The first anchor of the entry gives the article path, so every result must
                // contain at least one anchor.
                item.setUri(baseUri + e.select("a").first().attr("href"));
                item.setPublisher("Crunchyroll");

                items.add(item);
            }
        }

        return items;
    }

    public String getNextParam() {
        // When there is no previous link, attr returns an empty string and the result is baseUri
        // alone.
        return baseUri + document.select(".news-left .news-bottom-nav .previous a").attr("href");
    }

    /**
     * The next search page is the selected paginator number plus one, so "2" gives "3". With no
     * selected entry the result is "0", not "1" as in the other parsers.
     */
    public String getNextSearchParam() {
        int page = 0;

        String currentPage = document.select(".paginator-lite-selected").text();
        if (!currentPage.isEmpty()) {
            page = Integer.parseInt(currentPage) + 1;
        }

        return "" + page;
    }

    public String getHtmlViewer() {
        String s = "";

        if (document != null) {
            String title = document.select(".showcrunchynews_article .crunchynews-header a").text();
            String date = document.select(".showcrunchynews_article .news-header2 .byline-and-post-date .post-date").text();
            // The first contents block of the article supplies the body, so an article page needs
            // one.
            Element e = document.select(".showcrunchynews_article .body .contents").first();
            String content = e.html();

            s = "<span style='color: #999999'>Crunchyroll - " + date + "</span>" +
                    "<h2 style='margin-top: 5px;'>" + title + "</h2>" + content;
        }

        return s;
    }
}
