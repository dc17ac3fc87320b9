package com.melvilio.model;

/**
 * A wallpaper category: its name and the address of its listing.
 */
public class ImageCategoryItem {

    private int id;
    private String title;
    private String uri;

    public ImageCategoryItem(int id, String title, String uri) {
        this.id = id;
        this.title = title;
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }
}
