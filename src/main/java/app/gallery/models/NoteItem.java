/*
 * Built by getNotes with the newest row first. All four fields, the id included, are read as text
 * straight from their columns.
 */
package app.gallery.models;

import java.io.Serializable;

/**
 * A row of the "Note" table. Serializable, since it travels to Add_Note_Activity as an extra.
 */
public class NoteItem implements Serializable {
    public String noteId;
    public String title;
    public String data;
    public String date;

    public NoteItem(String noteId, String title, String data, String date) {
        this.noteId = noteId;
        this.title = title;
        this.data = data;
        this.date = date;
    }
}
