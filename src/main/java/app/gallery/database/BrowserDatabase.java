package app.gallery.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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
}
