/*
 * A SQLite helper that stores content entries in two tables: Favorite and Bookmark. Both tables
 * have the same columns, and Bookmark adds a page number. Each insert, query and delete method
 * gets the writable database itself. The readers map cursor columns to Content fields by position,
 * so they depend on the column order in the CREATE statements. The nested DatabaseHolder enum
 * keeps one process-wide helper and an open database for shared use.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Content;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDatabase extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "AddtoFav";

    /**
     * The column order id, contentname, contentpath, contentcategory, contentimage matters because
     * the readers fetch columns by index 0 to 4.
     */
    private static final String CREATE_TABLE_FAVORITE = "CREATE TABLE Favorite"
            + "(id INTEGER PRIMARY KEY," + "contentname TEXT," + "contentpath TEXT,"
            + "contentcategory TEXT," + "contentimage TEXT)";
    /**
     * Bookmark adds contentpage as column 5, which findBookmarks reads with getInt(5).
     */
    private static final String CREATE_TABLE_BOOKMARK = "CREATE TABLE Bookmark"
            + "(id INTEGER PRIMARY KEY," + "contentname TEXT," + "contentpath TEXT,"
            + "contentcategory TEXT," + "contentimage TEXT," + "contentpage INTEGER)";
    private static final String FAVORITE_TABLE = "Favorite";
    private static final String BOOKMARK_TABLE = "Bookmark";

    /**
     * An enum singleton. init replaces helper on every call but opens the database only on the
     * first call, so database keeps the connection from the first helper.
     */
    public enum DatabaseHolder {
        INSTANCE;

        public boolean firstInit = true;
        public SQLiteDatabase database;
        public BookmarkDatabase helper;

        public void init(final Context context) {
            helper = new BookmarkDatabase(context);
            if (this.firstInit) {
                this.firstInit = false;
                database = helper.getWritableDatabase();
            }

        }

    }

    /**
     * A null factory selects the default cursor factory, and DATABASE_VERSION is the schema
     * version that decides when onUpgrade runs.
     */
    public BookmarkDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates both tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Membuat Table Baru
        db.execSQL(CREATE_TABLE_FAVORITE);
        db.execSQL(CREATE_TABLE_BOOKMARK);
    }

    /**
     * Drops and recreates both tables, so all stored favorites and bookmarks are lost whenever
     * DATABASE_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop Table lama
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + BOOKMARK_TABLE);
        // Crate Table Baru
        db.execSQL(CREATE_TABLE_FAVORITE);
        db.execSQL(CREATE_TABLE_BOOKMARK);
    }

    // Something add to SQLite
    public void insertFavorite(Content fav) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Favorite rows take their id from the Content object. Inserting an id that already exists
        // breaks the primary key, and insert then returns -1 and stores nothing.
        values.put("id", fav.id);
        values.put("contentname", fav.name);
        values.put("contentpath", fav.path);
        values.put("contentcategory", fav.category);
        values.put("contentimage", fav.image);
        db.insert(FAVORITE_TABLE, null, values);
        // getWritableDatabase reopens the connection on the next call after this close.
        db.close();
    }

    public void insertBookmark(Content bookmark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // No id is given, so SQLite assigns the next rowid to the INTEGER PRIMARY KEY column.
        values.put("contentname", bookmark.name);
        values.put("contentpath", bookmark.path);
        values.put("contentcategory", bookmark.category);
        values.put("contentimage", bookmark.image);
        // The page together with the name is what deleteBookmark uses to pick rows.
        values.put("contentpage", bookmark.page);
        db.insert(BOOKMARK_TABLE, null, values);
        db.close();
    }

    // To get something
    public ArrayList<Object> getFavorites() {
        // The list is typed Object but holds only Content instances.
        ArrayList<Object> contentAry = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + FAVORITE_TABLE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping Through all rows and adding to the list
        if (cursor.moveToFirst()) {
            do {
                Content contentObj = new Content();
                // Column 0 is a rowid alias and can never be null, so its text is always a
                // parsable integer.
                contentObj.id = Integer.parseInt(cursor.getString(0));
                contentObj.name = cursor.getString(1);
                contentObj.path = cursor.getString(2);
                contentObj.category = cursor.getString(3);
                contentObj.image = cursor.getString(4);
                contentAry.add(contentObj);
            } while (cursor.moveToNext());
        }
        // An empty table makes moveToFirst return false, so an empty list is returned.
        cursor.close();
        return contentAry;
    }

    public List<Content> findFavoritesById(int contentId) {
        List<Content> result = new ArrayList<>();
        // contentId is an int, so the query holds only digits. The id column's integer affinity
        // turns the quoted text, for example '7', into 7 before comparing. Because id is the
        // primary key, the list has zero or one element.
        String selectQuery = "SELECT * FROM " + FAVORITE_TABLE + " WHERE id='" + contentId + "'";
        SQLiteDatabase db = this.getWritableDatabase();

        // Looping Through all rows and adding to the list
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Content contentObj = new Content();
                contentObj.id = Integer.parseInt(cursor.getString(0));
                contentObj.name = cursor.getString(1);
                contentObj.path = cursor.getString(2);
                contentObj.category = cursor.getString(3);
                contentObj.image = cursor.getString(4);
                result.add(contentObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public ArrayList<Content> findBookmarks(String contentName) {
        ArrayList<Content> result = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + BOOKMARK_TABLE + " WHERE contentname=?";
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null name into the text "null", which then matches only rows
        // stored with that literal text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contentName)});
// Looping Through all rows and adding to the list
        if (cursor.moveToFirst()) {
            do {
                Content contentObj = new Content();
                contentObj.id = Integer.parseInt(cursor.getString(0));
                contentObj.name = cursor.getString(1);
                contentObj.path = cursor.getString(2);
                contentObj.category = cursor.getString(3);
                contentObj.image = cursor.getString(4);
                // Only bookmark rows carry column 5, the stored page.
                contentObj.page = cursor.getInt(5);
                result.add(contentObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    // Untuk menghapus something
    public void deleteFavorite(String contentname) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by name rather than id, so every favorite row with that name is removed.
        db.delete(FAVORITE_TABLE,
                "contentname = ?", new String[]{contentname});
        db.close();
    }

    public void deleteBookmark(String contentname, String pagenumber) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The page arrives as text, for example "12". The contentpage column's integer affinity
        // converts it to 12, and every row matching both name and page is removed.
        db.delete(BOOKMARK_TABLE, "contentname = ? AND contentpage = ? ", new String[]{contentname, pagenumber});
        db.close();
    }
}
