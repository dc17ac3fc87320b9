/*
 * Feeds hand-built HTML through Jsoup into AlphaCodersParser and PostImgParser. thumb writes the
 * markup of one wallpaper tile, and alpha wraps any body in the main container before constructing
 * the parser. The tests cover item fields with the image-extension fallback, the next-page
 * parameter taken from pagination, subcategory links, and picking the full image out of a page
 * with several images.
 */
package com.melvilio.parser.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvilio.model.ImageCategoryItem;
import com.melvilio.model.ImageItem;

import java.util.List;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11 and 14: AlphaCodersParser's list, pages and categories; PostImgParser's full image address. */
@RunWith(RobolectricTestRunner.class)
public class ImageParsersTest {

    /**
     * One tile carries the wallpaper page link and title on the boxgrid anchor, the thumbnail as
     * the img src, the fixed category text in thumb-info-big, and the download link in the
     * data-href of the download button; the id is reused in both links.
     */
    private static String thumb(int id, String title, String src) {
        return "<div class=\"thumb-container-big\"><div class=\"thumb-container\"><div class=\"boxgrid\">"
                + "<a href=\"https://wall.alphacoders.com/big.php?i=" + id + "\" title=\"" + title + "\"><img src=\"" + src + "\"></a></div>"
                + "<div class=\"boxcaption\"><a class=\"thumb-info-big\">Naruto</a><div class=\"overlay\">"
                + "<span class=\"download-button\" data-href=\"https://wall.alphacoders.com/download/" + id + ".png\"></span></div></div>"
                + "</div><div class=\"extra-info\">konoha</div></div>";
    }

    /**
     * Every body goes inside a div of class main, and an empty body leaves that container with no
     * tiles.
     */
    private static AlphaCodersParser alpha(String body) {
        return new AlphaCodersParser(Jsoup.parse("<div class=\"main\">" + body + "</div>"));
    }

    @Test
    public void alphaCodersItemsWithExtensionFallback() {
        // The second tile's src has no dot and no extension, which is the case the fallback
        // handles.
        AlphaCodersParser parser = alpha(thumb(7, "Naruto Sunset", "https://images.alphacoders.com/thumb-7.png")
                + thumb(8, "Hidden Leaf", "thumb-8"));
        assertTrue(parser.any());
        List<ImageItem> items = parser.getAll();
        assertEquals(2, items.size());
        ImageItem first = items.get(0);
        assertEquals("Naruto Sunset", first.getTitle());
        assertEquals("https://images.alphacoders.com/thumb-7.png", first.getImageUri());
        // The extension comes from the thumbnail address: thumb-7.png gives png, while thumb-8 has
        // no dot and falls back to jpg.
        assertEquals("png", first.getImageExt());
        assertEquals("https://wall.alphacoders.com/big.php?i=7", first.getUri());
        // The category comes from the caption text, and the download link from data-href
        // unchanged.
        assertEquals("Naruto", first.getCategory());
        assertEquals("https://wall.alphacoders.com/download/7.png", first.getDownloadUri());
        assertEquals("jpg", items.get(1).getImageExt());
        // An empty container yields no tiles, so any() is false.
        assertFalse(alpha("").any());
    }

    @Test
    public void alphaCodersNextPageFromActiveItem() {
        // In both fixtures, Next or Previous also carries the active class. Only the numbered
        // active item lines up with the expected values: 1 gives 2 on the first page, and 2 gives
        // 3 on the later one.
        String first = "<ul class=\"pagination\"><li class=\"active\"><a>1</a></li><li><a href=\"p2\">2</a></li>"
                + "<li class=\"active\"><a href=\"p2\">Next</a></li></ul>";
        String later = "<ul class=\"pagination\"><li class=\"active\"><a href=\"p1\">Previous</a></li><li><a href=\"p1\">1</a></li>"
                + "<li class=\"active\"><a>2</a></li><li><a href=\"p3\">3</a></li><li><a href=\"p3\">Next</a></li></ul>";
        assertEquals("2", alpha(first).getNextParam());
        assertEquals("3", alpha(later).getNextParam());
        // With no pagination at all, the parameter is 1.
        assertEquals("1", alpha("").getNextParam());
    }

    @Test
    public void alphaCodersCategories() {
        // Each link-subcat anchor gives one category, in page order, with its p text as the title
        // and its href unchanged as the uri.
        List<ImageCategoryItem> cats = alpha("<div class=\"container_sub_categories\">"
                + "<a class=\"link-subcat\" href=\"by_sub_category.php?id=101\"><p>Naruto</p></a>"
                + "<a class=\"link-subcat\" href=\"by_sub_category.php?id=102\"><p>One Piece</p></a></div>").getCategories();
        assertEquals(2, cats.size());
        assertEquals("One Piece", cats.get(1).getTitle());
        assertEquals("by_sub_category.php?id=102", cats.get(1).getUri());
    }

    @Test
    public void postImgFullImageAddress() {
        // An earlier img in the same container must be passed over; the expected address comes
        // from the element with id main-image.
        assertEquals("https://wall.alphacoders.com/images/7.png", new PostImgParser(Jsoup.parse(
                "<div class=\"center\"><img src=\"x.png\"><img id=\"main-image\" src=\"https://wall.alphacoders.com/images/7.png\"></div>"))
                .getFullImageUrl());
    }
}
