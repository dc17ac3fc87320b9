/*
 * Reads a feed page and an article page parsed by jsoup into NewsItem lists and a viewer HTML
 * string. baseUri is prefixed to relative image, link and inline img addresses, so the constructor
 * needs the site root. getAll keeps only boxes whose topic text contains "anime" or "manga".
 * getNextParam gives the feed's previous-day value for the next fetch. getHtmlViewer rebuilds an
 * article as a grey source-and-date line, a title heading and the body HTML.
 */
package com.melvilio.parser.news;

import com.melvilio.model.NewsItem;
import com.melvilio.parser.INewsParser;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AnimeNewsNetworkParser implements INewsParser {

    private String baseUri = "";
    private Document document;

    public AnimeNewsNetworkParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public AnimeNewsNetworkParser(String baseUri, Document document) {
        this.baseUri = baseUri;
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public boolean any() {
        return document.select(".mainfeed-section.herald-boxes .herald.box").size() > 0;
    }

    public ArrayList<NewsItem> getAll() {
        ArrayList<NewsItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".mainfeed-section.herald-boxes .herald.box");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                NewsItem item = new NewsItem();
                item.setTitle(e.select(".wrap h3 > a").text());
                item.setEditorBy(e.select(".wrap .byLine .topics span").text());
                item.setDateDisplay(e.select(".wrap .byLine time").text());
                item.setSummary(e.select(".wrap .preview").text());

                // The thumbnail address is read from the image-style attribute, falling back to
                // style, and the text up to the first ");" is kept. For example,
                // "background-image: url(/t/a.jpg);" becomes baseUri + "/t/a.jpg". With both
                // attributes empty, the image URI is baseUri alone.
                String imageCss = e.select(".thumbnail").attr("image-style").replace("background-image: url(","");
                if (imageCss.isEmpty())
                    imageCss = e.select(".thumbnail").attr("style").replace("background-image: url(","");
                String imageUri = "";
                if (!imageCss.isEmpty())
                    imageUri = imageCss.substring(0, imageCss.indexOf(");"));
                item.setImageUri(baseUri + imageUri);
                item.setUri(baseUri + e.select(".thumbnail > a").attr("href"));
                item.setPublisher("Anime News Network");

                // The topic text serves both as the editor field and as the filter. contains is
                // case-sensitive, so a box tagged only "Anime" is dropped.
                if (item.getEditorBy().contains("anime") || item.getEditorBy().contains("manga"))
                    items.add(item);
            }
        }

        return items;
    }

    public ArrayList<NewsItem> searchAll() {
        return null;
    }

    public String getNextParam() {
        // This is the data-prevday attribute of the feed's day element, and jsoup gives an empty
        // string when no element has it.
        return document.select(".mainfeed-day").attr("data-prevday");
    }

    public String getNextSearchParam() {
        return null;
    }

    public String getHtmlViewer() {
        String s = "";

        if (document != null) {
            // Removing the sub-title first keeps it out of the header text that is read next.
            document.select("#page-title #page_header .sub-title").remove();

            String title = document.select("#page-title #page_header").text();
            // Stripping "posted on " and "UTC-8" leaves only the date and time text for the header
            // line.
            String date = document.select("#page-title small").text().replace("UTC-8", "").replace("posted on ", "");

            // Falls back to the KonaBody container, where the first and last centered divs are
            // removed when there are any. A page with neither container has no content.
            Element e = document.select("#content-zone .text-zone .meat").first();
            if (e == null) {
                e = document.select("#content-zone .text-zone .KonaBody").first();
                if (e != null) {
                    if (e.select("div[align=center]").size() > 0) {
                        e.select("div[align=center]").first().remove();
                    }
                    if (e.select("div[align=center]").size() > 0) {
                        e.select("div[align=center]").last().remove();
                    }
                }
            }
            // Each img src gains inline sizing so images fit the viewer width, and baseUri is
            // prefixed so relative sources load. For example, src="/i/a.jpg" becomes
            // src="<baseUri>/i/a.jpg".
            String content = e == null ? "" : e.html().replace("img src=\"", "img style='max-width: 100%; display: block;height: auto; margin-top: 10px; margin-bottom: 10px' src=\"" + baseUri);

            s = "<span style='color: #999999'>Anime News Network - " + date + "</span>" +
                    "<h2 style='margin-top: 5px;'>" + title + "</h2>" + content;
        }

        return s;
    }
}
