package app.gallery.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.gallery.models.HiddenPhotoItem;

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

    // Hidden photos: the rows of "Hide", with the "@#" that stands for a quote turned back into "'"
    public ArrayList<HiddenPhotoItem> getHiddenPhotos() {
        ArrayList<HiddenPhotoItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("Hide", new String[]{"hide_name", "hide_path"}, null, null, null, null, "hide_id");
        while (cursor.moveToNext()) {
            HiddenPhotoItem item = new HiddenPhotoItem();
            item.name = cursor.getString(0).replace("@#", "'");
            item.originalPath = cursor.getString(1).replace("@#", "'");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void removeHiddenPhoto(String name) {
        getWritableDatabase().delete("Hide", "hide_name=?", new String[]{name.replace("'", "@#")});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
