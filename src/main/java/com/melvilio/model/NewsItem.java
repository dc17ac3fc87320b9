/*
 * Holds one parsed news entry as settable fields with no logic. The strings start null and
 * bookmarked starts false until a parser or the bookmark check sets them.
 */
package com.melvilio.model;

/**
 * One news entry as a parser reads it from a listing page. bookmarked is set when a stored
 * bookmark has the same title.
 */
public class NewsItem {

    private String title;
    private String editorBy;
    private String dateDisplay;
    private String summary;
    private String imageUri;
    private String uri;
    private String publisher;
    /**
     * False by default; only setBookmarked changes it, so an entry reads as not bookmarked until
     * something checks it against the stored bookmarks.
     */
    private boolean bookmarked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEditorBy() {
        return editorBy;
    }

    public void setEditorBy(String editorBy) {
        this.editorBy = editorBy;
    }

    public String getDateDisplay() {
        return dateDisplay;
    }

    public void setDateDisplay(String dateDisplay) {
        this.dateDisplay = dateDisplay;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }
}
