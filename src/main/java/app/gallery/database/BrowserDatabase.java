package app.gallery.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.gallery.models.ContactItem;
import app.gallery.models.HiddenPhotoItem;
import app.gallery.models.NoteItem;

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
        // Secret notes and contacts
        db.execSQL("CREATE TABLE Note (note_id INTEGER PRIMARY KEY AUTOINCREMENT, note_title TEXT, note_data TEXT, note_date TEXT)");
        db.execSQL("CREATE TABLE Contact (contact_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_name TEXT, contact_number TEXT)");
    }

    /** Every note, newest first. */
    public ArrayList<NoteItem> getNotes() {
        ArrayList<NoteItem> notes = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("Note", null, null, null, null, null, "note_id DESC");
        while (cursor.moveToNext()) {
            notes.add(new NoteItem(cursor.getString(cursor.getColumnIndexOrThrow("note_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("note_title")),
                    cursor.getString(cursor.getColumnIndexOrThrow("note_data")),
                    cursor.getString(cursor.getColumnIndexOrThrow("note_date"))));
        }
        cursor.close();
        return notes;
    }

    /** Every contact, in the order they were added. */
    public ArrayList<ContactItem> getContacts() {
        ArrayList<ContactItem> contacts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("Contact", null, null, null, null, null, "contact_id");
        while (cursor.moveToNext()) {
            contacts.add(new ContactItem(cursor.getString(cursor.getColumnIndexOrThrow("contact_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("contact_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("contact_number"))));
        }
        cursor.close();
        return contacts;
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

    // Recycle bin: drops the "Delete_Data" rows of a file that is restored or deleted for good
    public void removeDeleted(String name) {
        getWritableDatabase().delete("Delete_Data", "delete_name = ?", new String[]{name.replace("'", "@#")});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
