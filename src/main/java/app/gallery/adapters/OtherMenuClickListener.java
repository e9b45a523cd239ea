package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Other_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

/**
 * Popup for one "Other" row offering edit and delete; it reuses menu_bank with its view item
 * hidden.
 */
public class OtherMenuClickListener implements View.OnClickListener {
    public final OtherAdapter adapter;
    public final OtherAdapter.OtherViewHolder holder;
    public final int position;

    public OtherMenuClickListener(OtherAdapter otherAdapter, OtherAdapter.OtherViewHolder otherViewHolder, int position) {
        this.adapter = otherAdapter;
        this.holder = otherViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        b.b.p.m0 menu = new b.b.p.m0(this.adapter.activity, this.holder.option);
        menu.b(R.menu.menu_bank);
        menu.b_4.findItem(R.id.menu_view).setVisible(false);
        menu.e = new b.b.p.m0.b_2() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.menu_delete:
                        b.b.k.g_2.a_2 builder = new b.b.k.g_2.a_2(adapter.activity);
                        AlertController.b_2 params = builder.a;
                        params.f = "Delete";
                        params.h = "Are you sure,you want to delete this other detail?";
                        DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Position was fixed when this listener was made. The database row
                                // and the list entry are both taken from that index, so the delete
                                // must come before the remove.
                                adapter.dbHelper.getWritableDatabase().delete("Other", "other_id = ?",
                                        new String[]{adapter.items.get(position).id});
                                adapter.items.remove(position);
                                // refresh the whole list
                                adapter.a.b();
                                // Checked after removal, so deleting the last row shows the empty
                                // view.
                                if (adapter.items.size() == 0) {
                                    Other_Activity.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    Other_Activity.emptyView.setVisibility(View.GONE);
                                }
                                dialog.dismiss();
                            }
                        };
                        params.i = "Delete";
                        params.j = deleteListener;
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; nothing is deleted.
                                dialog.dismiss();
                            }
                        };
                        params.k = "cancel";
                        params.l = cancelListener;
                        builder.a().show();
                        break;
                    case R.id.menu_edit:
                        Intent intent = new Intent(adapter.activity, Add_Other_Activity.class);
                        // Type 1 with the item as "data", matching how notes are opened for
                        // editing.
                        intent.putExtra("type", 1);
                        intent.putExtra("data", adapter.items.get(position));
                        adapter.activity.startActivity(intent);
                        break;
                }
                return true;
            }
        };
        menu.c();
    }
}
