package com.melvilio.helper;

import org.jsoup.parser.Parser;

/**
 * String utilities for parsed page text.
 */
public class StringHelper {

    /**
     * Turns HTML entities such as &amp;amp; or &amp;#39; into the characters they stand for.
     */
    public static String unescapeHtml(String text) {
        return Parser.unescapeEntities(text, false);
    }
}
