/*
 * Reads a gallery page parsed by jsoup into image items, category links and the number of the next
 * page. A document must come through the constructor or setDocument before any other call. getAll
 * and getCategories return an empty list when none is set, while any and getNextParam read it
 * directly. Each thumb-container-big block becomes one ImageItem, and its fields are picked from
 * child selectors.
 */
package com.melvilio.parser.image;

import com.melvilio.model.ImageCategoryItem;
import com.melvilio.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class AlphaCodersParser {

    private Document document;

    public AlphaCodersParser() {

    }

    public AlphaCodersParser(Document document) {
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * This is true when the page holds at least one thumbnail block, the same selection that
     * getAll walks.
     */
    public boolean any() {
        return document.select(".main .thumb-container-big").size() > 0;
    }

    public ArrayList<ImageItem> getAll() {
        ArrayList<ImageItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".main .thumb-container-big");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                ImageItem item = new ImageItem();
                item.setTitle(e.select(".thumb-container .boxgrid > a").attr("title"));
                item.setImageExt("");

                String imageUri = e.select(".thumb-container .boxgrid > a > img").attr("src");
                // The extension is the text after the last dot of the thumbnail src, so a src
                // ending in "/a-350.png" gives "png". A src with no dot, including the empty
                // string returned when no img matches, keeps "jpg".
                String ext = "jpg";
                if (imageUri.contains(".")) {
                    ext = imageUri.substring(imageUri.lastIndexOf(".") + 1);
                }

                item.setImageUri(imageUri);
                item.setImageExt(ext);
                item.setUri(e.select(".thumb-container .boxgrid > a").attr("href"));
                item.setCategory(e.select(".thumb-container .boxcaption .thumb-info-big").text());
                item.setDownloadUri(e.select(".thumb-container .boxcaption .overlay .download-button").attr("data-href"));
                item.setTag(e.select(".extra-info").text());

                items.add(item);
            }
        }

        return items;
    }

    public List<ImageCategoryItem> getCategories() {
        List<ImageCategoryItem> items = new ArrayList<>();

        if (document != null) {
            Elements newsList = document.select(".container_sub_categories .link-subcat");

            for (int i = 0; i < newsList.size(); i++) {
                Element e = newsList.get(i);
                // Every category gets the constant 1 as its first argument, the paragraph text as
                // its name and the link's own href as its address.
                ImageCategoryItem item = new ImageCategoryItem(1, e.select("p").text(), e.attr("href"));

                items.add(item);
            }
        }

        return items;
    }

    /**
     * Reads the HTML of the active pagination entries. When it contains "Previous", the last
     * active entry's text is the current page; otherwise, when it contains "Next", the first
     * entry's text is used. A current page of "3" yields "4", and with neither word the result
     * stays "1". Text that is not a number makes parseInt throw NumberFormatException.
     */
    public String getNextParam() {
        int page = 1;

        String currentPage = "";
        String htmlPagination = document.select(".pagination li[class=active]").html();
        if (htmlPagination.contains("Previous")) {
            currentPage = document.select(".pagination li[class=active]").last().text();
        } else if (htmlPagination.contains("Next")) {
            currentPage = document.select(".pagination li[class=active]").first().text();
        }
        if (!currentPage.isEmpty()) {
            page = Integer.parseInt(currentPage) + 1;
        }

        return "" + page;
    }
}
