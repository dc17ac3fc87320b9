/*
 * Holds one bookmark's fields as plain values with no logic. The nine-argument constructor fills
 * all of them at once, and the empty one leaves a caller to set them one by one. id has a getter
 * but no setter, so only the full constructor gives it a value.
 */
package com.melvilio.model;

/**
 * A stored bookmark, one row of DbRepo's bookmark table. date is the news item's display date,
 * bookmarkDate the time it was saved.
 */
public class BookmarkItem {

    /**
     * The test builds new bookmarks with 0 here before passing them to addBookmark.
     */
    private int id;
    private String title;
    private String publisher;
    private String editor;
    private String summary;
    /**
     * May be null; the test saves bookmarks without an image.
     */
    private String imageUri;
    private String uri;
    private String date;
    private String bookmarkDate;

    /**
     * Leaves every string null and id at 0.
     */
    public BookmarkItem() {

    }

    /**
     * The arguments follow the table's column order.
     */
    public BookmarkItem(int id, String title, String publisher, String editor, String summary,
                        String imageUri, String uri, String date, String bookmarkDate) {
        this.id = id;
        this.title = title;
        this.publisher = publisher;
        this.editor = editor;
        this.summary = summary;
        this.imageUri = imageUri;
        this.uri = uri;
        this.date = date;
        this.bookmarkDate = bookmarkDate;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBookmarkDate() {
        return bookmarkDate;
    }

    public void setBookmarkDate(String bookmarkDate) {
        this.bookmarkDate = bookmarkDate;
    }
}
