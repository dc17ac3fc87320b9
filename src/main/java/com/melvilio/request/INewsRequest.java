/*
 * Contract each news source meets: its base address, first page and search parameters, and fetches
 * returning parsed jsoup Documents or throwing IOException.
 */
package com.melvilio.request;

import java.io.IOException;

import org.jsoup.nodes.Document;

public interface INewsRequest {
    String getBaseUri();
    String getInitialParam();
    String getInitialSearchParam();
    Document go(String param) throws IOException;
    Document get(String param) throws IOException;
    Document search(String index, String keyword) throws IOException;
}
