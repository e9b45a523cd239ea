/*
 * Opens a popup menu on a card row's option icon and acts on the choice. Edit starts
 * Add_Card_Activity with type 1 and the card; delete asks for confirmation, then removes the card
 * from the Card table by its card_id, from the adapter's list and from the screen. The position is
 * fixed when the row is bound, so it indexes the adapter's list as it stood at that bind. After a
 * delete, Card_Activity's static no-cards view is shown if the list is empty and hidden otherwise.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Card_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Card_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class CardMenuListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardHolder holder;
    public final int position;

    public CardMenuListener(CardAdapter adapter, CardAdapter.CardHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.activity, holder.option);
        popupMenu.inflate(R.menu.menu_bank);
        // Hides the view entry of menu_bank, so only the remaining entries can be chosen in this
        // popup.
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Card_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.cards.get(position));
                        adapter.activity.startActivity(intent);
                        return true;
                    case R.id.menu_delete:
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
                        alertDialog.setTitle("Delete");
                        alertDialog.setMessage("Are you sure,you want to delete this card detail?");
                        alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int _id) {
                                Log.e("bhjcsdk", " " + adapter.cards.size()+"=="+position);
                                SQLiteDatabase db = adapter.database.getWritableDatabase();
                                // The card_id goes in as a bound argument, so its text is never
                                // spliced into the SQL. If no row matches, nothing is deleted.
                                db.delete("Card",
                                        "card_id = ?",
                                        new String[]{adapter.cards.get(position).cardId});
                                // The row leaves the table first and the list second, at the same
                                // index. remove(int) then shifts every later card down one place.
                                adapter.cards.remove(position);
                                // Notify the adapter's observers that the data changed
                                adapter.notifyDataSetChanged();
                                // Example: deleting the only card leaves size 0, so the
                                // empty-state view appears; deleting one of three leaves two, and
                                // the view stays hidden.
                                if(adapter.cards.size()==0){
                                    Card_Activity.noCardView.setVisibility(View.VISIBLE);
                                } else{
                                    Card_Activity.noCardView.setVisibility(View.GONE);
                                }
                                dialogInterface.dismiss();
                            }
                        });
                        alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int _id) {
                                dialogInterface.dismiss();
                            }
                        });
                        alertDialog.create().show();
                        return true;
                    default:
                        // Any other item still counts as handled, so the popup consumes the click.
                        return true;
                }
            }
        });
        popupMenu.show();
    }
}
