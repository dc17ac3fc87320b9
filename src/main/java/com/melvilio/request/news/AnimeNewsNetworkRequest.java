/*
 * Fetches pages from Anime News Network as jsoup Documents: the news list for a given day through
 * get, or any full URL through go. Search is not supported, and both search methods return null.
 */
package com.melvilio.request.news;

import com.melvilio.request.INewsRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AnimeNewsNetworkRequest implements INewsRequest {

    private String baseUri = "http://www.animenewsnetwork.com";

    @Override
    public String getBaseUri() {
        return baseUri;
    }
    @Override
    public String getInitialParam() {
        // The starting parameter is today's date as yyyy-MM-dd, taken from the device clock in its
        // default time zone; get places it in the d query field.
        SimpleDateFormat dateStringFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();

        return dateStringFormatter.format(cal.getTime());
    }

    @Override
    public String getInitialSearchParam() {
        return null;
    }

    @Override
    public Document go(String url) throws IOException {
        Connection connection = Jsoup.connect(url)
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    @Override
    public Document get(String param) throws IOException {
        // param is appended raw to the d field of the more-news path, so it must already be
        // URL-safe, as the date from getInitialParam is.
        Connection connection = Jsoup.connect(baseUri + "/herald/hp_more?d="+ param)
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    @Override
    public Document search(String index, String keyword) throws IOException {
        // Returns null instead of a Document, so a caller using this source must check the result
        // before parsing it.
        return null;
    }

    private Connection setBasicHeader(Connection connection){
        return connection.ignoreContentType(true)
                .header("Accept-Encoding", "gzip, deflate, sdch, br")
                .header("Accept","*/*")
                .header("Accept-Language","id-ID,id;q=0.8,en-US;q=0.6,en;q=0.4")
                .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/534.30 (KHTML, like Gecko) Chrome/12.0.742.122 Safari/534.30")
                .referrer(baseUri)
                .timeout(12000)
                .followRedirects(true);
    }
}
