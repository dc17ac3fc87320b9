/*
 * Fetches a page with a single GET and returns it parsed as HTML: getDetail builds the connection,
 * and setBasicHeader adds browser-like headers, a 12-second timeout and redirect following before
 * it runs.
 */
package com.melvilio.request.image;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Fetches an image's own page, from which PostImgParser reads the full image address.
 */
public class PostImgRequest {

    public Document getDetail(String uri) throws IOException {
        Connection connection = Jsoup.connect(uri)
                .method(Connection.Method.GET);

        // execute throws IOException if the network fails, and also on a non-2xx status because
        // ignoreHttpErrors is not set.
        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    private Connection setBasicHeader(Connection connection){
        // With ignoreContentType, a non-HTML response is parsed anyway instead of being rejected
        // by execute.
        return connection
                .ignoreContentType(true)
                .header("Accept-Encoding", "gzip, deflate, sdch, br")
                .header("Accept","*/*")
                .header("Accept-Language","id-ID,id;q=0.8,en-US;q=0.6,en;q=0.4")
                .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/534.30 (KHTML, like Gecko) Chrome/12.0.742.122 Safari/534.30")
                .timeout(12000)
                .followRedirects(true);
    }
}
