/*
 * Reads Jurnal Otaku listing pages, search pages and article pages parsed by jsoup. Search results
 * use the same markup as the listing, so searchAll and getNextSearchParam delegate to getAll and
 * getNextParam. Image and article addresses are taken as they appear on the page. getHtmlViewer
 * builds a grey source-and-date line, a title heading and the article body. A document must be set
 * before any, the next-page methods or a non-empty viewer.
 */
package com.melvilio.parser.news;

import com.melvilio.model.NewsItem;
import com.melvilio.parser.INewsParser;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JurnalOtakuParser implements INewsParser {

    private String baseUri = "";
    private Document document;

    public JurnalOtakuParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public JurnalOtakuParser(String baseUri, Document document) {
        this.baseUri = baseUri;
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public boolean any() {
        return document.select(".paper-main .section-content .article-wrapper").size() > 0;
    }

    public ArrayList<NewsItem> getAll() {
        ArrayList<NewsItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".paper-main .section-content .article-wrapper");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                NewsItem item = new NewsItem();
                item.setTitle(e.select(".meta .title h3 > span").text());
                item.setEditorBy(e.select(".meta .info .author a").text());
                item.setDateDisplay(e.select(".meta .info .datetime").text());
                item.setSummary(e.select(".meta .summary").text());
                item.setImageUri(e.select(".cover img").attr("src"));
                // [class=title] matches only anchors whose class attribute is exactly "title", not
                // the title block read above.
                item.setUri(e.select(".meta a[class=title]").attr("href"));
                item.setPublisher("Jurnal Otaku");

                items.add(item);
            }
        }

        return items;
    }

    public ArrayList<NewsItem> searchAll() {
        return getAll();
    }

    /**
     * The next page is the current pagination number plus one, so "5" gives "6". With no current
     * marker on the page the result is "1".
     */
    public String getNextParam() {
        int page = 1;

        String currentPage = document.select(".section-header .header-action-link .action-link .wp-pagenavi .current").text();
        if (!currentPage.isEmpty()) {
            page = Integer.parseInt(currentPage) + 1;
        }

        return "" + page;
    }

    public String getNextSearchParam() {
        return getNextParam();
    }

    public String getHtmlViewer() {
        String s = "";

        if (document != null) {
            String title = document.select(".section-wrapper.section-article-title .title h1").text();
            String date = document.select(".section-wrapper.section-article-title .datetime").text();
            Element e = document.select(".section-wrapper.section-article-content .meta-content").first();
            // Inline styles are dropped from every div in the body so the page's own sizing does
            // not carry into the viewer HTML.
            e.select("div").removeAttr("style");
            String content = e.html();

            s = "<span style='color: #999999'>Jurnal Otaku - " + date + "</span>" +
                    "<h2 style='margin-top: 5px;'>" + title + "</h2>" + content;
        }

        return s;
    }
}
