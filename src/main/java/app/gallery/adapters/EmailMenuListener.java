/*
 * Handles the option button on an email row by showing a popup whose edit and delete entries act
 * on the email at the bound position. Edit opens Add_Email_Activity with the item and a type of 1.
 * Delete first asks for confirmation. It then removes the row from the Email table through the
 * adapter's database, drops the item from the adapter's list, and refreshes both the list and
 * Email_Activity's static empty view.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class EmailMenuListener implements View.OnClickListener {

    public final EmailAdapter adapter;
    public final EmailAdapter.EmailViewHolder holder;
    public final int position;

    public EmailMenuListener(EmailAdapter adapter, EmailAdapter.EmailViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Anchoring to the holder's option button places the popup beside the row that was tapped.
        PopupMenu listPopupWindow = new PopupMenu(adapter.activity, holder.optionButton);
        listPopupWindow.inflate(R.menu.menu_bank);
        // The view entry is hidden here; the switch below handles only edit and delete.
        listPopupWindow.getMenu().findItem(R.id.menu_view).setVisible(false);

        listPopupWindow.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Email_Activity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.emails.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this email detail?");

                        final DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The id is read before the item is removed from the list;
                                // swapping these two lines would delete the database row of
                                // whichever email shifted into this position.
                                adapter.database.getWritableDatabase().delete("Email", "email_id = ?", new String[]{adapter.emails.get(position).id});
                                adapter.emails.remove(position);
                                // A full refresh rebinds every visible row, so later rows get new
                                // listeners holding their shifted positions.
                                adapter.notifyDataSetChanged();
                                // The empty view is toggled after removal, so deleting the last
                                // email reveals it at once.
                                if (adapter.emails.size() == 0) {
                                    Email_Activity.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    Email_Activity.emptyView.setVisibility(View.GONE);
                                }
                                dialogInterface.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", deleteListener);

                        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", cancelListener);
                        builder.create().show();
                        break;
                }
                // Returning true marks the menu click as handled, including for ids the switch
                // does not match.
                return true;
            }
        });
        listPopupWindow.show();
    }
}
