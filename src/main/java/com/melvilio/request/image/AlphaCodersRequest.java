/*
 * Fetches wallpaper listing and category pages from one wallpaper site and returns them as parsed
 * jsoup Documents, with every request sharing the same headers, timeout and redirect settings.
 */
package com.melvilio.request.image;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AlphaCodersRequest {

    private String baseUri = "https://wall.alphacoders.com";

    public String getInitialParam() {
        return "1";
    }

    public String getInitialUri() {
        return "by_category.php?id=3&sort=newest";
    }

    public Document getAll(String subUri, String page) throws IOException {
        // subUri must already hold a query string, since page is appended with an ampersand.
        // Example: getInitialUri with page 1 gives by_category.php?id=3&sort=newest&page=1 after
        // the base address.
        Connection connection = Jsoup.connect(baseUri + "/"+ subUri + "&page=" + page)
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    public Document getCategories() throws IOException {
        Connection connection = Jsoup.connect(baseUri + "/sub_categories.php?id=3")
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    /**
     * ignoreContentType lets non-HTML responses be parsed instead of rejected; each request waits
     * up to 12000 ms and follows redirects.
     */
    private Connection setBasicHeader(Connection connection){
        return connection
                .ignoreContentType(true)
                .header("Accept-Encoding", "gzip, deflate, sdch, br")
                .header("Accept","*/*")
                .header("Accept-Language","id-ID,id;q=0.8,en-US;q=0.6,en;q=0.4")
                .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/534.30 (KHTML, like Gecko) Chrome/12.0.742.122 Safari/534.30")
                .referrer(baseUri)
                .timeout(12000)
                .followRedirects(true);
    }
}
