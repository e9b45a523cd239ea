/*
 * Robolectric tests for the contact list in Contact_Activity (search, call, message, selection,
 * delete) and for Add_Contact_Activity in add and update modes. Rows are written straight into the
 * Contact table through a BrowserDatabase opened on the test application and read back with
 * getContacts, so the tests and the activities share one database. PhoneProvider answers the add
 * screen's contact pick with a single row. Each test checks both the views and the stored rows.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * Opened on the same application context the activities use, so rows written here appear in
     * their lists.
     */
    private final BrowserDatabase db = new BrowserDatabase(RuntimeEnvironment.getApplication());

    /** The phone's contacts, as the number picker answers: one phone row. */
    public static class PhoneProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Columns display_name and data1; the number carries outer spaces that the saved
            // contact must not keep.
            MatrixCursor cursor = new MatrixCursor(new String[]{"display_name", "data1"});
            cursor.addRow(new Object[]{"Carol", " 555 0101 "});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private void addContact(String name, String number) {
        // Bind arguments keep the values out of the SQL text.
        db.getWritableDatabase().execSQL("INSERT INTO Contact (contact_name, contact_number) VALUES (?, ?)",
                new Object[]{name, number});
    }

    private static Contact_Activity open() {
        Contact_Activity activity = Robolectric.buildActivity(Contact_Activity.class).setup().get();
        // Idling lets the list loading posted by the activity finish before the test reads it.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(Contact_Activity activity, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.contact_recycler);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // only the first rows are used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsContactsOrEmptyViewAndSearchFilters() {
        // An empty table shows the no_contact view.
        assertEquals(View.VISIBLE, open().findViewById(R.id.no_contact).getVisibility());
        addContact("Alice", "111");
        addContact("Bob", "222");
        Contact_Activity activity = open();
        assertEquals(2, activity.adapter.getItemCount());
        activity.searchView.setIconified(false);
        // "bO" matches only the second contact, so the filter ignores case.
        activity.searchView.setQuery("bO", false);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Bob", activity.adapter.contacts.get(0).name);
    }

    @Test
    public void addChecksFieldsStoresAndPicksFromPhone() {
        Contact_Activity list = open();
        list.findViewById(R.id.floating_btn_contact).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Type 0 opens the editor for adding; tapping a row sends type 1 for updating.
        assertEquals(0, intent.getIntExtra("type", -1));
        Add_Contact_Activity add = Robolectric.buildActivity(Add_Contact_Activity.class, intent).setup().get();
        Button save = add.findViewById(R.id.contact_save);
        save.performClick();
        // Name is checked before number, and a toast names the first missing field.
        assertEquals("Enter Name...", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name)).setText("Dan");
        save.performClick();
        assertEquals("Enter Number...", ShadowToast.getTextOfLatestToast());

        Robolectric.setupContentProvider(PhoneProvider.class, "phones");
        ShadowLooper.idleMainLooper();
        ((Toolbar) add.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.contacts, 0);
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the picked URI makes the activity query the provider and fill the fields.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://phones/1")));
        assertEquals("Carol", ((EditText) add.findViewById(R.id.name)).getText().toString());
        save.performClick();
        // With both fields set, save stores the contact and finishes; " 555 0101 " is stored as
        // "555 0101".
        assertTrue(add.isFinishing());
        ContactItem stored = db.getContacts().get(0);
        assertEquals("Carol", stored.name);
        assertEquals("555 0101", stored.number);
    }

    @Test
    public void tappingAContactUpdatesThatRow() {
        addContact("Alice", "111");
        addContact("Bob", "222");
        Contact_Activity list = open();
        row(list, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", -1));
        Add_Contact_Activity edit = Robolectric.buildActivity(Add_Contact_Activity.class, intent).setup().get();
        Button save = edit.findViewById(R.id.contact_save);
        assertEquals("Update", save.getText().toString());
        ((EditText) edit.findViewById(R.id.number)).setText("333");
        save.performClick();
        // The count stays 2 and only the tapped row's number changes.
        assertEquals(2, db.getContacts().size());
        assertEquals("333", db.getContacts().get(1).number);
        assertEquals("111", db.getContacts().get(0).number);
    }

    @Test
    public void callSmsSelectAndDelete() {
        addContact("Alice", "111");
        // The space in "2 22" is encoded as %20 in the smsto URI.
        addContact("Bob", "2 22");
        Contact_Activity list = open();
        row(list, 0).findViewById(R.id.contact_call).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:111", call.getDataString());
        row(list, 1).findViewById(R.id.contact_message).performClick();
        assertEquals(Uri.parse("smsto:2%2022"), shadowOf(list).getNextStartedActivity().getData());

        // A long press starts selection; call and message then start nothing, and a plain tap adds
        // the other row, giving 2.
        row(list, 0).performLongClick();
        row(list, 1).findViewById(R.id.contact_call).performClick();
        row(list, 1).findViewById(R.id.contact_message).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        row(list, 1).performClick();
        assertEquals(2, Contact_Activity.selectedContacts.size());
        // Back only clears the selection and keeps the screen open.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(0, Contact_Activity.selectedContacts.size());

        row(list, 1).performLongClick();
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.select, 0);
        assertEquals(2, Contact_Activity.selectedContacts.size());
        list.findViewById(R.id.floating_del_contact).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, db.getContacts().size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_contact).getVisibility());
    }
}
