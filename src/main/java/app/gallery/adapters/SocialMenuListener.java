/*
 * Shows a popup anchored to a social row's option icon and handles its edit and delete entries for
 * the item at the bound position. Edit starts Add_Social_Activity with type 1 and the item. Delete
 * opens a confirmation dialog. Its positive button removes the Social table row through the
 * adapter's database, drops the item from socials and refreshes the list. It also shows
 * Social_Activity's static no-social layout when no items are left.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Social_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Social_Activity;

public class SocialMenuListener implements View.OnClickListener {

    public final SocialAdapter adapter;
    public final SocialAdapter.SocialHolder holder;
    public final int position;

    public SocialMenuListener(SocialAdapter adapter, SocialAdapter.SocialHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu listPopupWindow = new PopupMenu(adapter.activity, holder.optionIcon);
        listPopupWindow.inflate(R.menu.menu_bank);
        // The menu resource is shared with the email popup, which hides the view entry too; the
        // switch below handles only edit and delete.
        listPopupWindow.getMenu().findItem(R.id.menu_view).setVisible(false);

        listPopupWindow.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Social_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.socials.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this social detail?");

                        final DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The id must be read while the item is still in the list;
                                // removing it first would make get(position) return the next item,
                                // or throw for the last row.
                                adapter.database.getWritableDatabase().delete("Social", "social_id = ?", new String[]{adapter.socials.get(position).id});
                                adapter.socials.remove(position);
                                // A full refresh rather than a single removal rebinds all rows,
                                // which gives their menu listeners new positions.
                                adapter.notifyDataSetChanged();
                                if (adapter.socials.size() == 0) {
                                    Social_Activity.noSocialLayout.setVisibility(View.VISIBLE);
                                } else {
                                    Social_Activity.noSocialLayout.setVisibility(View.GONE);
                                }
                                dialogInterface.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", deleteListener);

                        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel only closes the dialog, leaving the database row and the
                                // list untouched.
                                dialogInterface.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", cancelListener);
                        builder.create().show();
                        break;
                }
                // true is returned for any menu id, which consumes the click.
                return true;
            }
        });
        listPopupWindow.show();
    }

}
