/*
 * Two public string constants holding table names for use elsewhere.
 */
package com.melvilio.repo;

public class Table {
    public static final String LATEST = "TbLatest";
    public static final String ANIME = "TbAnime";
}
