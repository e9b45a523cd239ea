/*
 * Handles the option icon of one bank row by showing a popup menu with edit and delete actions.
 * Delete asks for confirmation in an AlertDialog. On confirm it removes the row from the Bank
 * table by its bankId, then from the adapter's list, refreshes the list and sets the activity's
 * static empty placeholder. Edit starts Add_Bank_Activity with type 1 and the item at the stored
 * position. That position is fixed when the listener is made in onBindViewHolder.
 */
package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Bank_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Bank_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

public class BankOptionClickListener implements View.OnClickListener {
    public final BankAdapter bankAdapter;
    public final BankAdapter.BankViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(bankAdapter.activity, holder.optionIcon);
        popupMenu.inflate(R.menu.menu_bank);
        // The view entry is hidden here because opening an entry to view it is done by tapping the
        // row in BankAdapter.
        popupMenu.getMenu().findItem(R.id.menu_view).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_delete:
                        AlertDialog.Builder builder = new AlertDialog.Builder(bankAdapter.activity);
                        builder.setTitle("Delete");
                        builder.setMessage("Are you sure,you want to delete this Bank Detail?");
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                SQLiteOpenHelper dbHelper2 = bankAdapter.dbHelper;
                                // The database row goes first, while items.get(position) can still
                                // supply the bankId. For example, with three items and position 1,
                                // the second item's bankId is deleted and the list then drops to
                                // two.
                                dbHelper2.getWritableDatabase().delete("Bank", "bank_id = ?", new String[]{bankAdapter.items.get(position).bankId});
                                bankAdapter.items.remove(position);
                                // A full refresh, not a single-item removal, rebinds every row, so
                                // each row gets a new listener with its updated position.
                                bankAdapter.notifyDataSetChanged();
                                // Show the empty placeholder once the last entry is gone
                                if (bankAdapter.items.size() == 0) {
                                    // noBankView is a static field of Bank_Activity, so it is
                                    // reached here without going through the adapter's activity
                                    // reference.
                                    Bank_Activity.noBankView.setVisibility(View.VISIBLE);
                                } else {
                                    Bank_Activity.noBankView.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        };
                        builder.setPositiveButton("Delete", deleteListener);
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        };
                        builder.setNegativeButton("cancel", cancelListener);
                        builder.create().show();
                        break;
                    case R.id.menu_edit:
                        Intent intent = new Intent(bankAdapter.activity, Add_Bank_Activity.class);
                        intent.putExtra("type", 1);
                        // This sends type 1, where a row tap in BankAdapter sends type 2. The item
                        // is taken at the position stored when the row was bound.
                        intent.putExtra("data", bankAdapter.items.get(position));
                        bankAdapter.activity.startActivity(intent);
                        break;
                }
                // Returning true marks every menu click as handled, including ids the switch does
                // not match.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * BankAdapter.onBindViewHolder builds this with the adapter, the bound holder and that bind's
     * position.
     */
    public BankOptionClickListener(BankAdapter bankAdapter2, BankAdapter.BankViewHolder bankViewHolder, int i) {
        this.bankAdapter = bankAdapter2;
        this.holder = bankViewHolder;
        this.position = i;
    }
}
