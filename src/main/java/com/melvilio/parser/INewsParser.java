/*
 * Defines the contract for per-site news parsers: a document is set first, then the listing,
 * search, next-page and article-viewer methods read from it.
 */
package com.melvilio.parser;

import com.melvilio.model.NewsItem;

import java.util.ArrayList;

import org.jsoup.nodes.Document;

public interface INewsParser {

    void setDocument(Document document);

    boolean any();

    ArrayList<NewsItem> getAll();

    ArrayList<NewsItem> searchAll();

    String getNextParam();

    String getNextSearchParam();

    String getHtmlViewer();
}
