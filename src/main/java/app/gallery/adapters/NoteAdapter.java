/*
 * Lists notes as cards that show a title and a date. Selection state is split between a static
 * selectionMode flag here and Note_Activity's static selectedNotes, add button, delete bar and
 * select-all menu item. Per-row listeners set on each bind route taps: a long press starts
 * selection mode, and a tap either toggles the row or opens the note. toggleSelection keeps the
 * activity's controls in step with how many notes are selected: none, some or all.
 */
package app.gallery.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TextHelper;
import app.gallery.models.NoteItem;

import com.midaza.hidevideo.gallerylock.galleryvault.Note_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Static, so it is shared by every NoteAdapter and read by both listener classes. A long press
    // sets it to true, and emptying the selection resets it to false.
    public static boolean selectionMode;
    public Note_Activity activity;
    public ArrayList<NoteItem> notes;
    public LayoutInflater inflater;

    public NoteAdapter(Note_Activity activity, ArrayList<NoteItem> arrayList) {
        this.activity = activity;
        this.notes = arrayList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NoteViewHolder(inflater.inflate(R.layout.note_raw, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NoteViewHolder viewHolder = (NoteViewHolder) holder;
        // New listeners are created on each bind and capture the position the row had at bind
        // time.
        viewHolder.card.setOnLongClickListener(new NoteLongClickListener(this, viewHolder, position));
        viewHolder.card.setOnClickListener(new NoteClickListener(this, viewHolder, position));
        viewHolder.titleText.setText(TextHelper.newBuilder("Title: ").append(notes.get(position).title).toString());
        viewHolder.dateText.setText(TextHelper.newBuilder("Date: ").append(notes.get(position).date).toString());
        // The check relies on NoteItem equality in selectedNotes, and it restores the tick on
        // recycled holders that show a selected note.
        boolean contains = Note_Activity.selectedNotes.contains(notes.get(position));
        viewHolder.selectIcon.setVisibility(contains ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public void toggleSelection(NoteViewHolder viewHolder, int position) {
        try {
            // The selection controls are shown first. If the toggle below leaves the selection
            // empty, they are switched back off.
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            Note_Activity.addButton.setVisibility(View.GONE);
            Note_Activity.deleteBar.setVisibility(View.VISIBLE);
            Note_Activity.selectItem.setVisible(true);
            // Membership decides the toggle: a selected note is removed and loses its tick,
            // otherwise it is added and gains one.
            if (Note_Activity.selectedNotes.contains(this.notes.get(position))) {
                Note_Activity.selectedNotes.remove(this.notes.get(position));
                viewHolder.selectIcon.setVisibility(View.GONE);
            } else {
                Note_Activity.selectedNotes.add(this.notes.get(position));
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
            }
            // With nothing left selected, selection mode ends and the add button returns in place
            // of the delete bar and select item.
            if (Note_Activity.selectedNotes.size() == 0) {
                selectionMode = false;
                // refresh this row
                notifyItemRangeChanged(position, 1);
                Note_Activity.addButton.setVisibility(View.VISIBLE);
                Note_Activity.deleteBar.setVisibility(View.GONE);
                Note_Activity.selectItem.setVisible(false);
                Note_Activity.selectMode = false;
                Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
            }
            // When every note is selected, selectMode is set and the "selected" icon is shown. The
            // return skips the reset below. For example, with 3 notes and 3 selected the icon is
            // iv_select; with 2 of 3 it falls through to iv_unselect.
            if (Note_Activity.selectedNotes.size() == this.notes.size()) {
                Note_Activity.selectMode = true;
                Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_select));
                return;
            }
            // Reached when some notes, but not all, are selected, and also after the empty case
            // above.
            Note_Activity.selectMode = false;
            Note_Activity.selectItem.setIcon(activity.getResources().getDrawable(R.drawable.iv_unselect));
        } catch (Exception ex) {
        }
    }


    public class NoteViewHolder extends RecyclerView.ViewHolder {

        public ImageView selectIcon;
        public TextView titleText;
        public TextView dateText;
        public CardView card;

        public NoteViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.note_select);
            titleText = itemView.findViewById(R.id.note_title);
            dateText = itemView.findViewById(R.id.note_date);
            card = itemView.findViewById(R.id.note_back);
        }
    }
}
