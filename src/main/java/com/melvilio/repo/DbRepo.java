/*
 * Stores bookmarks and image categories in a local SQLite database through SQLiteOpenHelper, which
 * opens the database by name and calls onCreate on first use or onUpgrade when the stored version
 * is lower than DATABASE_VERSION. Bookmarks go in a nine-column table and categories in a
 * three-column table of id, title and uri, both keyed by AUTOINCREMENT ids assigned on insert.
 * Each public method gets a database from the helper and runs one statement or query. Rows written
 * by column name are read back by column position, so those positions must follow the column order
 * in onCreate.
 */
package com.melvilio.repo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvilio.model.BookmarkItem;
import com.melvilio.model.ImageCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class DbRepo extends SQLiteOpenHelper {
    /**
     * Raising this number makes the helper call onUpgrade on devices that hold an older database,
     * which wipes both tables.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "dbAnime";

    // Table name
    private static final String TABLE_BOOKMARK = "tbBookmark";
    private static final String TABLE_IMAGE_CATEGORY = "tbImageCategory";

    // Column names
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_PUBLISHER = "publisher";
    private static final String KEY_EDITOR = "editor";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_IMAGE_URI = "imageuri";
    private static final String KEY_URI = "uri";
    private static final String KEY_DATE = "date";
    private static final String KEY_BOOKMARK_DATE = "bookmarkdate";

    public DbRepo(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the cursor indexes read in getAllBookmark: 0 id, 1 title, 2
        // publisher, 3 editor, 4 summary, 5 imageuri, 6 uri, 7 date, 8 bookmarkdate. Every column
        // but id is TEXT and may hold null.
        String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + TABLE_BOOKMARK + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + KEY_TITLE + " TEXT,"
                + KEY_PUBLISHER + " TEXT,"
                + KEY_EDITOR + " TEXT,"
                + KEY_SUMMARY + " TEXT,"
                + KEY_IMAGE_URI + " TEXT,"
                + KEY_URI + " TEXT,"
                + KEY_DATE + " TEXT,"
                + KEY_BOOKMARK_DATE + " TEXT" + ")";

        String CREATE_IMAGE_CATEGORY_TABLE = "CREATE TABLE " + TABLE_IMAGE_CATEGORY + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + KEY_TITLE + " TEXT,"
                + KEY_URI + " TEXT" + ")";

        db.execSQL(CREATE_BOOKMARK_TABLE);
        db.execSQL(CREATE_IMAGE_CATEGORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables with their rows before recreating them, so
        // bookmarks and categories do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE_CATEGORY);
        onCreate(db);
    }

    /*
    * All CRUD(Create, Read, Update, Delete) Operations
    **/

    // Adding new bookmark
    public long addBookmark(BookmarkItem bookmarkItem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, bookmarkItem.getTitle());
        values.put(KEY_PUBLISHER, bookmarkItem.getPublisher());
        values.put(KEY_EDITOR, bookmarkItem.getEditor());
        values.put(KEY_SUMMARY, bookmarkItem.getSummary());
        values.put(KEY_IMAGE_URI, bookmarkItem.getImageUri());
        values.put(KEY_URI, bookmarkItem.getUri());
        values.put(KEY_DATE, bookmarkItem.getDate());
        values.put(KEY_BOOKMARK_DATE, bookmarkItem.getBookmarkDate());

        // insert returns the new row id, or -1 if the row could not be written, and the caller
        // receives that value unchanged.
        long i = db.insert(TABLE_BOOKMARK, null, values);

        db.close();

        return i; // return inserted row
    }

    // Get All bookmark
    public List<BookmarkItem> getAllBookmark() {
        List<BookmarkItem> bookmarkList = new ArrayList<BookmarkItem>();

        // Ids only grow under AUTOINCREMENT, so descending id order lists the most recently added
        // bookmark first.
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK
                + " ORDER BY " + KEY_ID + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
        // returned rather than null.
        if (cursor.moveToFirst()) {
            do {
                // The id is read as text and parsed to int; the other eight values follow the
                // column order from onCreate, so a column inserted mid-table shifts every later
                // index.
                BookmarkItem bookmarkItem = new BookmarkItem(Integer.parseInt(cursor.getString(0)),cursor.getString(1),
                        cursor.getString(2),cursor.getString(3),cursor.getString(4),
                        cursor.getString(5),cursor.getString(6),cursor.getString(7),cursor.getString(8));

                bookmarkList.add(bookmarkItem);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return bookmarkList;
    }

    // Deleting single bookmark
    public void deleteBookmark(BookmarkItem bookmarkItem) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches only on id, so the item must carry the id assigned at insert; an id that is not
        // stored deletes nothing and raises no error.
        db.delete(TABLE_BOOKMARK, KEY_ID + " = ?",
                new String[] { String.valueOf(bookmarkItem.getId()) });
        db.close();
    }

    //<editor-fold desc="Image Category Bookmark">

    public void addBulkImageCategory(List<ImageCategoryItem> items) {
        SQLiteDatabase db = this.getWritableDatabase();
        // All inserts share one transaction: an exception before setTransactionSuccessful makes
        // endTransaction roll back every row of this call, and an empty list commits nothing.
        db.beginTransaction();
        try {
            // One ContentValues is reused; each put overwrites both keys, so every insert carries
            // only the current item's title and uri.
            ContentValues values = new ContentValues();
            for (ImageCategoryItem item : items) {
                values.put(KEY_TITLE, item.getTitle());
                values.put(KEY_URI, item.getUri());

                // A row that fails here yields -1 without throwing, so it is left out while the
                // other rows still commit.
                db.insert(TABLE_IMAGE_CATEGORY, null, values);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    // Get category by name
    public ImageCategoryItem getCategory(String name) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Exact match on title; if several rows share the title, only the first returned row is
        // used. String.valueOf turns a null name into the text null, which is then searched for
        // literally.
        Cursor cursor = db.query(TABLE_IMAGE_CATEGORY, new String[] { KEY_ID,
                        KEY_TITLE, KEY_URI }, KEY_TITLE + "=?",
                new String[] { String.valueOf(name) }, null, null, null, null);
        // A name that is not stored gives null.
        ImageCategoryItem imageCategoryItem = null;
        if (cursor != null && cursor.moveToFirst())
            imageCategoryItem = new ImageCategoryItem(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1),cursor.getString(2));
        cursor.close();

        return imageCategoryItem;
    }

    // Get all category
    public List<String> getAllImageCategory() {
        List<String> categoryItems = new ArrayList<String>();

        // Only the title column, index 1, is collected, sorted A to Z by SQLite's default text
        // ordering.
        String selectQuery = "SELECT  * FROM " + TABLE_IMAGE_CATEGORY
                + " ORDER BY " + KEY_TITLE + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                categoryItems.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return categoryItems;
    }

    // Getting category count
    public int getCategoryCount() {
        // The count comes from fetching every row and reading the cursor size; an empty table
        // gives 0.
        String countQuery = "SELECT  * FROM " + TABLE_IMAGE_CATEGORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    // Delete all category
    public void deleteAllCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every category row, but with AUTOINCREMENT SQLite does not reuse earlier ids, so
        // rows added later get ids above the old maximum.
        db.execSQL("delete from "+ TABLE_IMAGE_CATEGORY);
        db.close();
    }

    //</editor-fold>
}
