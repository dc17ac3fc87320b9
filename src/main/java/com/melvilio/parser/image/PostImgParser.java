/*
 * Turns a gallery listing parsed by jsoup into image items and reads the full-size image address
 * from a single image page. A document must be set first. Without one, getAll returns an empty
 * list and getFullImageUrl returns an empty string.
 */
package com.melvilio.parser.image;

import com.melvilio.model.ImageItem;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PostImgParser {

    private Document document;

    public PostImgParser() {

    }

    public PostImgParser(Document document) {
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public boolean any() {
        return document.select(".thumb-list .thumb-container").size() > 0;
    }

    public ArrayList<ImageItem> getAll() {
        ArrayList<ImageItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".thumb-list .thumb-container");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                ImageItem item = new ImageItem();
                item.setTitle(e.select(".thumb .imagetitle").text());
                item.setImageExt(e.select(".thumb .imagetitle").attr("data-ext"));

                // The image address sits in an inline style, so the prefix and the closing
                // quote-paren are stripped: "background-image:url('//h/a.jpg')" gives "//h/a.jpg".
                String imageUri = e.select(".thumb .img").attr("style").replace("background-image:url('", "").replace("')", "");

                item.setImageUri(imageUri);
                item.setUri("https:" + e.select(".thumb .img").attr("href"));

                items.add(item);
            }
        }

        return items;
    }

    public String getFullImageUrl() {
        String uri = "";
        if (document != null) {
            // The first #main-image element is taken, so the page must contain one, or first()
            // returns null.
            uri = document.select("#main-image").first().attr("src");
        }
        return uri;
    }

    /**
     * This always returns "1" and never reads the document's pagination.
     */
    public String getNextParam() {
        int page = 1;
        return "" + page;
    }
}
