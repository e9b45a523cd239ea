/*
 * Robolectric tests for the five saved-password kinds (card, bank, email, social, other) and their
 * hub. Each KINDS row names the table, name column, list and add activities, and view ids, so one
 * loop runs the same steps for every kind. The helpers fill and save an add form, count or read
 * rows straight from SQLite, check which activity was started, and pick items from a row's popup
 * menu. The type extra seen in the tests is 0 for a new entry, 1 for editing, and 2 for a
 * read-only view.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.database.BrowserDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {
    /**
     * The test's own handle on the app database, used to count and read what the forms stored.
     */
    private final BrowserDatabase db = new BrowserDatabase(RuntimeEnvironment.getApplication());

    // table, name column, list screen, add screen, add button, recycler, empty view, row option,
    // form: the field the list shows, its save button, the error for an empty one
    private static final Object[][] KINDS = {
            {"Card", "card_name", Card_Activity.class, Add_Card_Activity.class, R.id.floating_btn_card, R.id.card_recycler,
                    R.id.no_card, R.id.card_option, R.id.card_name, R.id.card_save, "Enter card name"},
            {"Bank", "bank_name", Bank_Activity.class, Add_Bank_Activity.class, R.id.floating_btn_bank, R.id.bank_recycler,
                    R.id.no_bank, R.id.bank_option, R.id.bank_name, R.id.bank_save, "Enter bank name"},
            {"Email", "email_name", Email_Activity.class, Add_Email_Activity.class, R.id.floating_btn_email, R.id.email_recycler,
                    R.id.no_email, R.id.email_option, R.id.email_name, R.id.email_save, "Enter email"},
            {"Social", "social_name", Social_Activity.class, Add_Social_Activity.class, R.id.floating_btn_social, R.id.social_recycler,
                    R.id.no_social, R.id.social_option, R.id.social_name, R.id.social_save, "Enter user name"},
            {"Other", "other_title", Other_Activity.class, Add_Other_Activity.class, R.id.floating_btn_other, R.id.other_recycler,
                    R.id.no_other, R.id.other_option, R.id.other_title, R.id.other_save, "Enter other title"},
    };

    private int count(String table) {
        // The table name is concatenated into the SQL, and only table names from KINDS are passed
        // in.
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private String name(String table, String column) {
        // Reads the column from the first row, so it expects at least one row. On an empty table
        // moveToFirst fails and getString throws.
        Cursor c = db.getReadableDatabase().query(table, new String[]{column}, null, null, null, null, null);
        c.moveToFirst();
        String name = c.getString(0);
        c.close();
        return name;
    }

    // Saves one entry through its add screen, as a user types it.
    private Activity save(Object[] kind, Intent intent, String name) {
        // kind[3] is the add activity, kind[8] the name field and kind[9] the save button. The
        // form is returned so callers can check its error or whether it finished.
        Activity form = Robolectric.buildActivity((Class<Activity>) kind[3], intent).setup().get();
        ((EditText) form.findViewById((int) kind[8])).setText(name);
        form.findViewById((int) kind[9]).performClick();
        return form;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Takes the next started intent out of the queue and fails unless it targets the given
        // screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void pickMenu(View option, String title) {
        // The click opens a popup whose list only exists after the looper idles.
        option.performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's views are searched through each first child until a ListView turns up; any
        // other layout would fail with a ClassCastException.
        while (!(content instanceof ListView)) {
            content = ((ViewGroup) content).getChildAt(0);
        }
        ListView list = (ListView) content;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // Its items are MenuItems, so matching by title clicks the entry with that title.
                list.performItemClick(null, i, 0);
            }
        }
        // Lets the chosen action run before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void hubCountsEachKindAndOpensItsList() {
        // The home screen's buttons sit in the entries container; the one labelled "Passwords"
        // opens the hub.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ViewGroup entries = home.findViewById(R.id.entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            if (entry.getText().toString().equals("Passwords")) {
                entry.performClick();
            }
        }
        started(home, Password_Activity.class);

        // Saving with a plain Intent has no type extra, and these saves add new rows.
        save(KINDS[0], new Intent(), "Visa");
        save(KINDS[0], new Intent(), "Master");
        save(KINDS[4], new Intent(), "Wifi");
        ActivityController<Password_Activity> controller = Robolectric.buildActivity(Password_Activity.class).setup();
        Password_Activity hub = controller.get();
        // Counts read "n items" except at zero, which reads "0 item"; with one row it still says
        // "1 items".
        assertEquals("2 items", hub.cardCount.getText().toString());
        assertEquals("0 item", hub.socialCount.getText().toString());
        assertEquals("0 item", hub.emailCount.getText().toString());
        assertEquals("1 items", hub.otherCount.getText().toString());
        assertEquals("0 item", hub.bankCount.getText().toString());

        save(KINDS[1], new Intent(), "City Bank");
        // The bank row is added after the hub was created, and pause then resume shows the new
        // count, so counts are reloaded when the hub resumes.
        controller.pause().resume();
        assertEquals("1 items", hub.bankCount.getText().toString());

        // Rows ll1 to ll5 open the lists in this order: card, social, email, other, bank.
        int[] rows = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5};
        Class<?>[] lists = {Card_Activity.class, Social_Activity.class, Email_Activity.class, Other_Activity.class, Bank_Activity.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            started(hub, lists[i]);
        }
    }

    @Test
    public void everyListAddsShowsEditsAndDeletes() {
        for (Object[] kind : KINDS) {
            String table = (String) kind[0];
            Activity empty = Robolectric.buildActivity((Class<Activity>) kind[2]).setup().get();
            // The table name is the failure message, so a failing loop pass names its kind.
            assertEquals(table, View.VISIBLE, empty.findViewById((int) kind[6]).getVisibility());
            empty.findViewById((int) kind[4]).performClick();
            // The add button opens the add screen with type 0.
            assertEquals(0, started(empty, (Class<?>) kind[3]).getIntExtra("type", -1));

            save(kind, new Intent(), "first " + table);
            Activity list = Robolectric.buildActivity((Class<Activity>) kind[2]).setup().get();
            assertEquals(View.GONE, list.findViewById((int) kind[6]).getVisibility());
            RecyclerView recycler = list.findViewById((int) kind[5]);
            // Lets the RecyclerView lay out the row before its holder is read.
            ShadowLooper.idleMainLooper();
            View row = recycler.findViewHolderForAdapterPosition(0).itemView;

            row.performClick();
            Intent view = started(list, (Class<?>) kind[3]);
            // Tapping a row opens the same add screen with type 2 and the stored item as a
            // Serializable "data" extra.
            assertEquals(2, view.getIntExtra("type", -1));
            assertTrue(view.getSerializableExtra("data") instanceof Serializable);

            pickMenu(row.findViewById((int) kind[7]), "Edit");
            Intent edit = started(list, (Class<?>) kind[3]);
            assertEquals(1, edit.getIntExtra("type", -1));

            // Delete asks for confirmation. Yes removes the row from the table and the adapter,
            // and the empty view shows again.
            pickMenu(row.findViewById((int) kind[7]), "Delete");
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(table, 0, count(table));
            assertEquals(View.VISIBLE, list.findViewById((int) kind[6]).getVisibility());
            assertEquals(0, recycler.getAdapter().getItemCount());
        }
    }

    @Test
    public void formsCheckTheNameThenInsertUpdateAndShowReadOnly() {
        for (Object[] kind : KINDS) {
            String table = (String) kind[0];
            // A name of only spaces counts as empty: the field gets that kind's error, the form
            // stays open and nothing is stored.
            Activity blank = save(kind, new Intent(), "  ");
            assertEquals(kind[10], ((EditText) blank.findViewById((int) kind[8])).getError().toString());
            assertFalse(blank.isFinishing());
            assertEquals(0, count(table));

            assertTrue(save(kind, new Intent(), "mine").isFinishing());
            assertEquals(table, "mine", name(table, (String) kind[1]));

            // The list hands the stored item on; edit it, then view it.
            Activity list = Robolectric.buildActivity((Class<Activity>) kind[2]).setup().get();
            ShadowLooper.idleMainLooper();
            RecyclerView recycler = list.findViewById((int) kind[5]);
            recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent view = started(list, (Class<?>) kind[3]);
            // The item from the view intent is passed back with type 1, so saving updates that
            // row; the count stays 1 and the name changes.
            Intent edit = new Intent().putExtra("type", 1).putExtra("data", view.getSerializableExtra("data"));
            assertTrue(save(kind, edit, "changed").isFinishing());
            assertEquals(1, count(table));
            assertEquals("changed", name(table, (String) kind[1]));

            // The view intent still carries the item as it was first stored, so the read-only
            // screen shows "mine". Its field has input type 0, which is InputType.TYPE_NULL, and
            // the save button is hidden.
            Activity shown = Robolectric.buildActivity((Class<Activity>) kind[3], view).setup().get();
            EditText field = shown.findViewById((int) kind[8]);
            assertEquals("mine", field.getText().toString());
            assertEquals(0, field.getInputType());
            assertEquals(View.GONE, shown.findViewById((int) kind[9]).getVisibility());
        }
    }

    @Test
    public void cardExpiryComesFromTheMonthPickerAndTypeFromTheSpinner() {
        Add_Card_Activity form = Robolectric.buildActivity(Add_Card_Activity.class).setup().get();
        form.cardName.setText("Home");
        // Spinner position 1 is "Credit", as the checks below confirm.
        form.cardType.setSelection(1);
        form.expiryText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Calendar now = Calendar.getInstance();
        String expiry = String.format("%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        assertEquals(expiry, form.expiryText.getText().toString());
        form.saveButton.performClick();

        Card_Activity list = Robolectric.buildActivity(Card_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View row = ((RecyclerView) list.findViewById(R.id.card_recycler)).findViewHolderForAdapterPosition(0).itemView;
        // A card row shows its name followed by its type in parentheses.
        assertEquals("Home (Credit)", ((TextView) row.findViewById(R.id.card_name)).getText().toString());

        // Editing opens the picker on the stored month; cancel keeps it.
        Intent edit = new Intent().putExtra("type", 1).putExtra("data", list.cards.get(0));
        // In edit mode the stored expiry is shown again and the picker opens on it. Cancel keeps
        // the old value and the stored type stays selected.
        Add_Card_Activity editor = Robolectric.buildActivity(Add_Card_Activity.class, edit).setup().get();
        assertEquals(expiry, editor.expiryText.getText().toString());
        editor.expiryText.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertEquals(expiry, editor.expiryText.getText().toString());
        assertEquals("Credit", editor.cardTypes.get(editor.cardType.getSelectedItemPosition()));
    }
}
