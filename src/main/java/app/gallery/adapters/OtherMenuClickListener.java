/*
 * Opens a popup menu on an "other" row's option view, built from menu_bank with the view entry
 * hidden. Delete asks for confirmation, then removes the row from the "Other" table by other_id
 * and from the adapter's list. It refreshes the whole list and shows the activity's empty layout
 * when nothing remains. Edit opens Add_Other_Activity with type 1 and the item under "data".
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class OtherMenuClickListener implements View.OnClickListener {
    public final OtherAdapter adapter;
    public final OtherAdapter.OtherViewHolder holder;
    /**
     * This is the bind-time position. It indexes adapter.items both to read the id for the SQL
     * delete and to remove the list entry.
     */
    public final int position;

    public OtherMenuClickListener(OtherAdapter otherAdapter, OtherAdapter.OtherViewHolder otherViewHolder, int position) {
        this.adapter = otherAdapter;
        this.holder = otherViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.adapter.activity, this.holder.option);
        menu.inflate(R.menu.menu_bank);
        // Hides the view action, so only edit and delete are handled below.
        menu.getMenu().findItem(R.id.menu_view).setVisible(false);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this other detail?");
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The id is passed as a where argument bound to the placeholder.
                                // The database row is deleted before the list entry at the same
                                // index is removed.
                                adapter.dbHelper.getWritableDatabase().delete("Other", "other_id = ?",
                                        new String[]{adapter.items.get(position).id});
                                // ArrayList.remove(int) shifts every later item down one index.
                                adapter.items.remove(position);
                                // refresh the whole list
                                adapter.notifyDataSetChanged();
                                // The empty layout follows the remaining count: it is shown at
                                // zero and hidden otherwise.
                                if (adapter.items.size() == 0) {
                                    Other_Activity.emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Other_Activity.emptyLayout.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", deleteListener);
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", cancelListener);
                        builder.create().show();
                        break;
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Other_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.items.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                }
                // Returns true for any menu item, marking the click as handled.
                return true;
            }
        });
        menu.show();
    }
}
