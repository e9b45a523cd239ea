package app.gallery.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.gallery.models.BookmarkItem;
import app.gallery.models.HistoryItem;

import java.util.ArrayList;

/**
 * The app's one database: every table of the vault.
 */
public class BrowserDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "vault.db";

    public BrowserDatabase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Hidden photos and videos: the file's name and the path it was hidden from
        db.execSQL("CREATE TABLE Hide (hide_id INTEGER PRIMARY KEY AUTOINCREMENT, hide_name TEXT, hide_path TEXT)");
        // Files in the recycle bin and the day they were deleted
        db.execSQL("CREATE TABLE Delete_Data (delete_id INTEGER PRIMARY KEY AUTOINCREMENT, delete_name TEXT, delete_date TEXT)");
        // Browser: bookmarked pages and visited pages with the day of the visit (dd-MM-yyyy)
        db.execSQL("CREATE TABLE Bookmark (bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_name TEXT, bookmark_url TEXT, bookmark_image TEXT)");
        db.execSQL("CREATE TABLE History (history_id INTEGER PRIMARY KEY AUTOINCREMENT, history_name TEXT, history_url TEXT, history_image TEXT, history_date TEXT)");
    }

    // Hidden videos: the path a hidden file was hidden from, found by its name ("'" is stored as
    // "@#"); null when "Hide" holds no row for it. The first matching row wins.
    public String getHidePath(String name) {
        Cursor cursor = getReadableDatabase().query("Hide", new String[]{"hide_path"}, "hide_name = ?",
                new String[]{name.replace("'", "@#")}, null, null, "hide_id");
        String path = cursor.moveToFirst() ? cursor.getString(0).replace("@#", "'") : null;
        cursor.close();
        return path;
    }

    public void removeHide(String name, String path) {
        getWritableDatabase().delete("Hide", "hide_name = ? AND hide_path = ?",
                new String[]{name.replace("'", "@#"), path.replace("'", "@#")});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Browser: bookmarks and history, in the order they were stored
    public ArrayList<BookmarkItem> getBookmarks() {
        ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("Bookmark", null, null, null, null, null, "bookmark_id");
        while (cursor.moveToNext()) {
            bookmarks.add(new BookmarkItem(cursor.getString(cursor.getColumnIndexOrThrow("bookmark_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("bookmark_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("bookmark_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("bookmark_image"))));
        }
        cursor.close();
        return bookmarks;
    }

    public void deleteBookmark(String id) {
        getWritableDatabase().delete("Bookmark", "bookmark_id = ?", new String[]{id});
    }

    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> history = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("History", null, null, null, null, null, "history_id");
        while (cursor.moveToNext()) {
            history.add(new HistoryItem(cursor.getString(cursor.getColumnIndexOrThrow("history_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("history_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("history_url")),
                    cursor.getString(cursor.getColumnIndexOrThrow("history_image")),
                    cursor.getString(cursor.getColumnIndexOrThrow("history_date"))));
        }
        cursor.close();
        return history;
    }

    public void deleteHistory(String id) {
        getWritableDatabase().delete("History", "history_id = ?", new String[]{id});
    }
}
