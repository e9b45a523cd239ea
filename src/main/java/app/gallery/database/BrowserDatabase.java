/*
 * Keeps every vault table in one SQLite file, vault.db, which SQLiteOpenHelper creates through
 * onCreate the first time it is opened. Each kind of row has a reader that queries, walks the
 * cursor into model objects and closes it. The password tables also have insert and update methods
 * that share one ContentValues builder per table, so both write the same columns. Reads go through
 * getReadableDatabase and writes through getWritableDatabase, and the helper keeps the opened
 * database and returns it on later calls. Names in Hide and Delete_Data keep a quote as "@#": the
 * delete methods encode a quote before matching, and getHiddenPhotos decodes it on read.
 */
package app.gallery.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.gallery.models.BankItem;
import app.gallery.models.BookmarkItem;
import app.gallery.models.CardItem;
import app.gallery.models.ContactItem;
import app.gallery.models.EmailItem;
import app.gallery.models.HiddenPhotoItem;
import app.gallery.models.HistoryItem;
import app.gallery.models.NoteItem;
import app.gallery.models.OtherItem;
import app.gallery.models.SocialItem;

import java.util.ArrayList;

/**
 * The app's one database: every table of the vault.
 */
public class BrowserDatabase extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "vault.db";

    public BrowserDatabase(Context context) {
        // SQLiteOpenHelper compares version 1 against the file's stored version. onCreate runs
        // only when vault.db doesn't exist yet, and onUpgrade runs only when this number is
        // raised, so a table added to onCreate alone never reaches an existing file.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * Runs only for a new file. AUTOINCREMENT keys only grow and a deleted id is never reused,
     * which the readers below rely on when they sort by id to get insertion order.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Hidden photos and videos: the file's name and the path it was hidden from
        db.execSQL("CREATE TABLE Hide (hide_id INTEGER PRIMARY KEY AUTOINCREMENT, hide_name TEXT, hide_path TEXT)");
        // Files in the recycle bin and the day they were deleted
        db.execSQL("CREATE TABLE Delete_Data (delete_id INTEGER PRIMARY KEY AUTOINCREMENT, delete_name TEXT, delete_date TEXT)");
        // Secret notes and contacts
        db.execSQL("CREATE TABLE Note (note_id INTEGER PRIMARY KEY AUTOINCREMENT, note_title TEXT, note_data TEXT, note_date TEXT)");
        db.execSQL("CREATE TABLE Contact (contact_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_name TEXT, contact_number TEXT)");
        // Password store: cards, banks, e-mails, social logins and other entries
        db.execSQL("CREATE TABLE Card (card_id INTEGER PRIMARY KEY AUTOINCREMENT, card_name TEXT, card_type TEXT, card_number TEXT, card_month INTEGER, card_year INTEGER)");
        db.execSQL("CREATE TABLE Bank (bank_id INTEGER PRIMARY KEY AUTOINCREMENT, bank_name TEXT, account_number TEXT)");
        db.execSQL("CREATE TABLE Email (email_id INTEGER PRIMARY KEY AUTOINCREMENT, email_name TEXT, email_password TEXT)");
        db.execSQL("CREATE TABLE Social (social_id INTEGER PRIMARY KEY AUTOINCREMENT, social_type TEXT, social_name TEXT, social_password TEXT)");
        // other1 to other7 sit at column indexes 2 to 8, which getOthers reads by position.
        db.execSQL("CREATE TABLE Other (other_id INTEGER PRIMARY KEY AUTOINCREMENT, other_title TEXT, other1 TEXT, other2 TEXT, other3 TEXT, other4 TEXT, other5 TEXT, other6 TEXT, other7 TEXT)");
        // Browser: bookmarked pages and visited pages with the day of the visit (dd-MM-yyyy)
        db.execSQL("CREATE TABLE Bookmark (bookmark_id INTEGER PRIMARY KEY AUTOINCREMENT, bookmark_name TEXT, bookmark_url TEXT, bookmark_image TEXT)");
        db.execSQL("CREATE TABLE History (history_id INTEGER PRIMARY KEY AUTOINCREMENT, history_name TEXT, history_url TEXT, history_image TEXT, history_date TEXT)");
    }

    /** Every note, newest first. */
    public ArrayList<NoteItem> getNotes() {
        ArrayList<NoteItem> notes = new ArrayList<>();
        // note_id DESC lists the highest id, the latest note inserted, first. All columns are
        // fetched and each is found by name with getColumnIndexOrThrow, so column order doesn't
        // matter here, unlike in the password readers; an unknown column name throws.
        Cursor cursor = getReadableDatabase().query("Note", null, null, null, null, null, "note_id DESC");
        while (cursor.moveToNext()) {
            // The id is read as text. The models keep ids as strings, and the update and delete
            // methods pass them back as bind arguments.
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

    // ---- Password store ----

    public ArrayList<CardItem> getAllCards() {
        ArrayList<CardItem> cards = new ArrayList<>();
        // Columns are read by index, which relies on a null projection returning them in CREATE
        // TABLE order: 0 card_id, 1 card_name, 2 card_type, 3 card_number, 4 card_month, 5
        // card_year. A column inserted before card_year would shift every later index.
        Cursor c = getReadableDatabase().query("Card", null, null, null, null, null, "card_id");
        while (c.moveToNext()) {
            CardItem item = new CardItem();
            item.cardId = c.getString(0);
            item.cardName = c.getString(1);
            item.cardType = c.getString(2);
            item.cardNumber = c.getString(3);
            item.month = c.getInt(4);
            item.year = c.getInt(5);
            cards.add(item);
        }
        c.close();
        return cards;
    }

    /**
     * cardValues leaves out card_id, so SQLite assigns the next key. The new row id is not
     * returned to the caller, so the caller must reload with getAllCards to learn it.
     */
    public void insertCardItem(CardItem item) {
        getWritableDatabase().insert("Card", null, cardValues(item));
    }

    public void updateCardItem(CardItem item) {
        // Matches the row on cardId given as the bind argument. A cardId with no row updates
        // nothing and raises no error.
        getWritableDatabase().update("Card", cardValues(item), "card_id = ?", new String[]{item.cardId});
    }

    /**
     * Shared by insert and update so both write the same five columns. The id is never put, so an
     * update can't change a row's key.
     */
    private static ContentValues cardValues(CardItem item) {
        ContentValues values = new ContentValues();
        values.put("card_name", item.cardName);
        values.put("card_type", item.cardType);
        values.put("card_number", item.cardNumber);
        values.put("card_month", item.month);
        values.put("card_year", item.year);
        return values;
    }

    public ArrayList<BankItem> getBanks() {
        ArrayList<BankItem> banks = new ArrayList<>();
        // Read by position: 0 bank_id, 1 bank_name, 2 account_number, the Bank table's order.
        Cursor c = getReadableDatabase().query("Bank", null, null, null, null, null, "bank_id");
        while (c.moveToNext()) {
            BankItem item = new BankItem();
            item.bankId = c.getString(0);
            item.bankName = c.getString(1);
            item.accountNumber = c.getString(2);
            banks.add(item);
        }
        c.close();
        return banks;
    }

    public void insertBankItem(BankItem item) {
        getWritableDatabase().insert("Bank", null, bankValues(item));
    }

    public void updateBankItem(BankItem item) {
        getWritableDatabase().update("Bank", bankValues(item), "bank_id = ?", new String[]{item.bankId});
    }

    private static ContentValues bankValues(BankItem item) {
        ContentValues values = new ContentValues();
        values.put("bank_name", item.bankName);
        values.put("account_number", item.accountNumber);
        return values;
    }

    public ArrayList<EmailItem> getEmails() {
        ArrayList<EmailItem> emails = new ArrayList<>();
        // Read by position: 0 email_id, 1 email_name, 2 email_password.
        Cursor c = getReadableDatabase().query("Email", null, null, null, null, null, "email_id");
        while (c.moveToNext()) {
            EmailItem item = new EmailItem();
            item.id = c.getString(0);
            item.name = c.getString(1);
            item.password = c.getString(2);
            emails.add(item);
        }
        c.close();
        return emails;
    }

    public void insertEmailItem(EmailItem item) {
        getWritableDatabase().insert("Email", null, emailValues(item));
    }

    public void updateEmailItem(EmailItem item) {
        getWritableDatabase().update("Email", emailValues(item), "email_id = ?", new String[]{item.id});
    }

    private static ContentValues emailValues(EmailItem item) {
        ContentValues values = new ContentValues();
        values.put("email_name", item.name);
        values.put("email_password", item.password);
        return values;
    }

    public ArrayList<SocialItem> getSocialItems() {
        ArrayList<SocialItem> socials = new ArrayList<>();
        // In the table social_type comes before social_name, so index 1 is the type and index 2
        // the name. socialValues writes the same columns by name.
        Cursor c = getReadableDatabase().query("Social", null, null, null, null, null, "social_id");
        while (c.moveToNext()) {
            SocialItem item = new SocialItem();
            item.id = c.getString(0);
            item.type = c.getString(1);
            item.name = c.getString(2);
            item.password = c.getString(3);
            socials.add(item);
        }
        c.close();
        return socials;
    }

    public void insertSocialItem(SocialItem item) {
        getWritableDatabase().insert("Social", null, socialValues(item));
    }

    public void updateSocialItem(SocialItem item) {
        getWritableDatabase().update("Social", socialValues(item), "social_id = ?", new String[]{item.id});
    }

    private static ContentValues socialValues(SocialItem item) {
        ContentValues values = new ContentValues();
        values.put("social_type", item.type);
        values.put("social_name", item.name);
        values.put("social_password", item.password);
        return values;
    }

    public ArrayList<OtherItem> getOthers() {
        ArrayList<OtherItem> others = new ArrayList<>();
        // The index is the field number plus one, because id and title come first: other1 (field1)
        // is at 2 and other7 at 8.
        Cursor c = getReadableDatabase().query("Other", null, null, null, null, null, "other_id");
        while (c.moveToNext()) {
            OtherItem item = new OtherItem();
            item.id = c.getString(0);
            item.title = c.getString(1);
            item.field1 = c.getString(2);
            item.field2 = c.getString(3);
            item.field3 = c.getString(4);
            item.field4 = c.getString(5);
            item.field5 = c.getString(6);
            item.field6 = c.getString(7);
            item.field7 = c.getString(8);
            others.add(item);
        }
        c.close();
        return others;
    }

    public void insertOtherItem(OtherItem item) {
        getWritableDatabase().insert("Other", null, otherValues(item));
    }

    public void updateOtherItem(OtherItem item) {
        getWritableDatabase().update("Other", otherValues(item), "other_id = ?", new String[]{item.id});
    }

    private static ContentValues otherValues(OtherItem item) {
        ContentValues values = new ContentValues();
        values.put("other_title", item.title);
        values.put("other1", item.field1);
        values.put("other2", item.field2);
        values.put("other3", item.field3);
        values.put("other4", item.field4);
        values.put("other5", item.field5);
        values.put("other6", item.field6);
        values.put("other7", item.field7);
        return values;
    }

    // Hidden photos and videos: the rows of "Hide", with the "@#" that stands for a quote turned back into "'"
    public ArrayList<HiddenPhotoItem> getHiddenPhotos() {
        ArrayList<HiddenPhotoItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Only name and path are requested, so indexes 0 and 1 are those two columns whatever the
        // table's order. hide_id order is the order in which rows were inserted.
        Cursor cursor = db.query("Hide", new String[]{"hide_name", "hide_path"}, null, null, null, null, "hide_id");
        while (cursor.moveToNext()) {
            HiddenPhotoItem item = new HiddenPhotoItem();
            // A stored "Tom@#s.jpg" comes back as "Tom's.jpg", and the path is decoded the same
            // way.
            item.name = cursor.getString(0).replace("@#", "'");
            item.originalPath = cursor.getString(1).replace("@#", "'");
            list.add(item);
        }
        cursor.close();
        return list;
    }

    public void removeHiddenPhoto(String name) {
        // The name is encoded before matching, so the caller passes the readable name: "Tom's.jpg"
        // deletes the row stored as "Tom@#s.jpg". Every row with that name is removed.
        getWritableDatabase().delete("Hide", "hide_name=?", new String[]{name.replace("'", "@#")});
    }

    // Recycle bin: drops the "Delete_Data" rows of a file that is restored or deleted for good
    public void removeDeleted(String name) {
        // Uses the same quote encoding as removeHiddenPhoto. A name with no row deletes nothing.
        getWritableDatabase().delete("Delete_Data", "delete_name = ?", new String[]{name.replace("'", "@#")});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Browser: bookmarks and history, in the order they were stored
    public ArrayList<BookmarkItem> getBookmarks() {
        ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Columns are found by name, so a column added to Bookmark shifts nothing read here.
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

    /**
     * Takes the id string from BookmarkItem.id. BookmarkOptionListener calls it before it drops
     * the list entry.
     */
    public void deleteBookmark(String id) {
        getWritableDatabase().delete("Bookmark", "bookmark_id = ?", new String[]{id});
    }

    public ArrayList<HistoryItem> getHistory() {
        ArrayList<HistoryItem> history = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // history_id order lists the oldest stored visit first. Each row carries its day in
        // history_date, which becomes the item's section.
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
        // Removes one row, matched by its id text. An id with no row deletes nothing.
        getWritableDatabase().delete("History", "history_id = ?", new String[]{id});
    }
}
