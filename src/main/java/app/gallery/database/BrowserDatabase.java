package app.gallery.database;

import android.content.Context;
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

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
