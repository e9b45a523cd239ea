/*
 * Robolectric tests of the notes list and note editor against the Note table of BrowserDatabase.
 * Rows are seeded with SQL, the list shows them newest first or shows an empty view, and saving in
 * the editor goes through a title dialog opened from the toolbar's done item. Selection is kept in
 * the static Note_Activity.selectedNotes; a long click starts it, clicks toggle rows, back clears
 * it, and the delete button removes the selected rows after confirmation.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.database.BrowserDatabase;
import app.gallery.models.NoteItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The test's own handle on the app database, used to seed rows and to check what the screens
     * stored.
     */
    private final BrowserDatabase db = new BrowserDatabase(RuntimeEnvironment.getApplication());

    private void addNote(String title) {
        // Every seeded note gets body "body <title>" and a fixed date, so assertions can tell rows
        // apart by body.
        db.getWritableDatabase().execSQL("INSERT INTO Note (note_title, note_data, note_date) VALUES (?, ?, ?)",
                new Object[]{title, "body " + title, "01-01-2024"});
    }

    private static void menu(android.app.Activity activity, int id) {
        // Idling first runs pending work, so the toolbar menu exists before the item is invoked by
        // id.
        ShadowLooper.idleMainLooper();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private static View row(Note_Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.note_recycler);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the idle above must run first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listShowsNotesNewestFirstOrTheEmptyView() {
        Note_Activity empty = Robolectric.buildActivity(Note_Activity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_note).getVisibility());

        addNote("old");
        addNote("new");
        Note_Activity activity = Robolectric.buildActivity(Note_Activity.class).setup().get();
        assertEquals(2, activity.adapter.getItemCount());
        // "new" was inserted last and shows at position 0 with a "Title: " prefix.
        assertEquals("Title: new", ((TextView) row(activity, 0).findViewById(R.id.note_title)).getText().toString());
    }

    @Test
    public void addButtonOpensEditorAndDoneStoresTheNote() {
        Note_Activity list = Robolectric.buildActivity(Note_Activity.class).setup().get();
        list.findViewById(R.id.floating_btn_note).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Add_Note_Activity.class.getName(), intent.getComponent().getClassName());
        // Type 0 opens the editor for a new note; a row tap uses type 1 for editing.
        assertEquals(0, intent.getIntExtra("type", -1));

        Add_Note_Activity editor = Robolectric.buildActivity(Add_Note_Activity.class, intent).setup().get();
        menu(editor, R.id.done);
        // An empty body is refused with a toast before any title dialog opens.
        assertEquals("Enter Some Notes...", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.note)).setText("secret");
        menu(editor, R.id.done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty title is refused too; cancel then closes the dialog without saving, so a fresh
        // dialog is needed for the next try.
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Enter Title...", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        menu(editor, R.id.done);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.note_title)).setText("Bank");
        dialog.findViewById(R.id.done).performClick();
        assertTrue(editor.isFinishing());
        // The only row holds the typed title and body, and the current date in dd-MM-yyyy format.
        NoteItem note = db.getNotes().get(0);
        assertEquals("Bank", note.title);
        assertEquals("secret", note.data);
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), note.date);
    }

    @Test
    public void tappingANoteEditsThatRow() {
        addNote("a");
        addNote("b");
        Note_Activity list = Robolectric.buildActivity(Note_Activity.class).setup().get();
        // Newest first, so position 1 is the older note "a".
        row(list, 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("type", -1));

        Add_Note_Activity editor = Robolectric.buildActivity(Add_Note_Activity.class, intent).setup().get();
        EditText body = editor.findViewById(R.id.note);
        assertEquals("body a", body.getText().toString());
        body.setText("changed");
        menu(editor, R.id.done);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is prefilled with the old title, and done updates that row instead of adding
        // one: the count stays 2. getNotes also returns newest first, which is why "a" is at index
        // 1.
        assertEquals("a", ((EditText) dialog.findViewById(R.id.note_title)).getText().toString());
        dialog.findViewById(R.id.done).performClick();
        assertEquals(2, db.getNotes().size());
        assertEquals("changed", db.getNotes().get(1).data);
        assertEquals("body b", db.getNotes().get(0).data);
    }

    @Test
    public void selectionTogglesClearsOnBackAndDeletes() {
        addNote("a");
        addNote("b");
        addNote("c");
        Note_Activity list = Robolectric.buildActivity(Note_Activity.class).setup().get();
        // A long click starts selection with row 0, and plain clicks then toggle rows: row 1 in,
        // then row 1 out.
        row(list, 0).performLongClick();
        row(list, 1).performClick();
        assertEquals(2, Note_Activity.selectedNotes.size());
        row(list, 1).performClick();
        assertEquals(1, Note_Activity.selectedNotes.size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.floating_del_note).getVisibility());

        // Back with a selection clears it and hides the delete button instead of closing the
        // screen.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(0, Note_Activity.selectedNotes.size());
        assertEquals(View.GONE, list.findViewById(R.id.floating_del_note).getVisibility());

        row(list, 0).performLongClick();
        // The select item selects all three rows, and choosing it again clears them.
        menu(list, R.id.select);
        assertEquals(3, Note_Activity.selectedNotes.size());
        menu(list, R.id.select);
        assertEquals(0, Note_Activity.selectedNotes.size());

        // Row 2 is the oldest note, "a". After confirming, two rows remain with "c" newest, and
        // the add button shows again.
        row(list, 2).performLongClick();
        list.findViewById(R.id.floating_del_note).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, db.getNotes().size());
        assertEquals("c", db.getNotes().get(0).title);
        assertEquals(View.VISIBLE, list.findViewById(R.id.floating_btn_note).getVisibility());
    }
}
