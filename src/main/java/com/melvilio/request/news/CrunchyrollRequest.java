/*
 * Fetches Crunchyroll news and search results as jsoup Documents. Unlike the other news requests,
 * get takes a full URL, which getInitialParam supplies as the news page, and search cleans an
 * escaped response body before parsing it.
 */
package com.melvilio.request.news;

import com.melvilio.request.INewsRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class CrunchyrollRequest implements INewsRequest {

    private String baseUri = "http://www.crunchyroll.com";

    @Override
    public String getBaseUri() {
        return baseUri;
    }
    @Override
    public String getInitialParam() {
        return baseUri + "/news";
    }

    @Override
    public String getInitialSearchParam() {
        // Search pages are counted from 0 for this source.
        return "0";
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
        // Behaves like go: the parameter is the whole address, not a page number or date.
        Connection connection = Jsoup.connect(param)
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    @Override
    public Document search(String index, String keyword) throws IOException {
        // index is the result page and keyword the query, URL-encoded; every other query field is
        // fixed.
        Connection connection = Jsoup.connect(baseUri +
                "/search_page?sp=" + index + "&st=m&q=" + URLEncoder.encode(keyword, "UTF-8") + "&o=n&r=t&ft=&fn=&fs=")
                .method(Connection.Method.GET);

        Connection.Response resp = setBasicHeader(connection).execute();
        // The body is unescaped as text before parsing. The leading marker is removed, escaped
        // double quotes become single quotes, escaped slashes become plain slashes, and literal
        // backslash-n pairs are dropped. Then &lt; and &gt; become angle brackets, so embedded
        // markup parses as tags. Example: <a href=\"\/x\"> becomes <a href='/x'>.
        String result = resp.body()
                .replace("/*-secure-", "")
                .replace("\\\"","'")
                .replace("\\/","/")
                .replace("\\n","")
                .replace("&lt;","<")
                .replace("&gt;",">");

        return Jsoup.parse(result);
    }

    private Connection setBasicHeader(Connection connection){
        // Only the encodings that jsoup decodes are offered. The referrer is the news page, not
        // the site root. The timeout is 12000 ms.
        return connection.ignoreContentType(true)
                .header("Accept-Encoding", "gzip, deflate")
                .header("Accept","*/*")
                .header("Accept-Language","id-ID,id;q=0.8,en-US;q=0.6,en;q=0.4")
                .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/534.30 (KHTML, like Gecko) Chrome/12.0.742.122 Safari/534.30")
                .referrer(baseUri + "/news")
                .timeout(12000)
                .followRedirects(true);
    }
}
