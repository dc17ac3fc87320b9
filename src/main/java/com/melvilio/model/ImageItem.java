/*
 * Carries one wallpaper's fields between a parser and its views, as settable values with no logic.
 * Every field starts null until its setter runs.
 */
package com.melvilio.model;

/**
 * One wallpaper from a gallery page: its thumbnail, page and download addresses and its file
 * extension.
 */
public class ImageItem {

    private String title;
    private String imageExt;
    private String imageUri;
    private String uri;
    private String category;
    private String downloadUri;
    private String tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageExt() {
        return imageExt;
    }

    public void setImageExt(String imageExt) {
        this.imageExt = imageExt;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDownloadUri() {
        return downloadUri;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    /**
     * Write-only here: the class has no getter for tag.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
