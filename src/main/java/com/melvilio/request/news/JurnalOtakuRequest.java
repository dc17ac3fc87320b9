/*
 * Fetches Jurnal Otaku listing, article and search pages as jsoup Documents; paging and search
 * both use the /all/page/N path, numbered from 1.
 */
package com.melvilio.request.news;

import com.melvilio.request.INewsRequest;

import java.io.IOException;
import java.net.URLEncoder;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class JurnalOtakuRequest implements INewsRequest {

    private String baseUri = "http://jurnalotaku.com";

    @Override
    public String getBaseUri() {
        return baseUri;
    }

    @Override
    public String getInitialParam() {
        return "1";
    }

    @Override
    public String getInitialSearchParam() {
        return  "1";
    }

    @Override
    public Document go(String url) throws IOException {
        // No method is set, so jsoup's default GET is used, the same as the explicit GET in the
        // other requests.
        Connection connection = Jsoup.connect(url);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    @Override
    public Document get(String param) throws IOException {
        // param is the page number; getInitialParam gives 1, so the first call fetches
        // /all/page/1.
        Connection connection = Jsoup.connect(baseUri + "/all/page/"+ param);

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    @Override
    public Document search(String index, String keyword) throws IOException {
        // Search uses the same /all/page/N path with the URL-encoded query in s. Example: index "2"
        // and keyword "one piece" give /all/page/2/?s=one+piece.
        Connection connection = Jsoup.connect(baseUri + "/all/page/" + index + "/?s=" + URLEncoder.encode(keyword, "UTF-8"));

        Connection.Response resp = setBasicHeader(connection).execute();
        return resp.parse();
    }

    private Connection setBasicHeader(Connection connection){
        // Unlike the other news requests, no Accept or Accept-Language headers are sent, and the
        // referrer is a search engine page; the timeout is 12000 ms.
        return connection.ignoreContentType(true)
                .userAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_6_8) AppleWebKit/534.30 (KHTML, like Gecko) Chrome/12.0.742.122 Safari/534.30")
                .referrer("http://www.google.com")
                .timeout(12000)
                .followRedirects(true);
    }
}
