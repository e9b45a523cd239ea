package app.gallery.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.midaza.hidevideo.gallerylock.galleryvault.Add_Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Email_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

/**
 * Option-icon handler for an email row. Edit sends the entry to Add_Email_Activity with type 1.
 * Delete confirms, then removes it from the Email table and from adapter.emails.
 */
public class EmailMenuListener implements View.OnClickListener {

    public final EmailAdapter adapter;
    public final EmailAdapter.EmailViewHolder holder;
    public final int position;

    /**
     * The position captured here is used again when the dialog's delete button is pressed, so it
     * must still index the same entry then.
     */
    public EmailMenuListener(EmailAdapter adapter, EmailAdapter.EmailViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        b.b.p.m0 listPopupWindow = new b.b.p.m0(adapter.activity, holder.optionButton);
        listPopupWindow.b(R.menu.menu_bank);
        // Shares menu_bank with the social rows, with menu_view hidden here as well.
        listPopupWindow.b_4.findItem(R.id.menu_view).setVisible(false);

        listPopupWindow.e = new b.b.p.m0.b_2() {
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
                        b.b.k.g_2.a_2 builder = new b.b.k.g_2.a_2(adapter.activity);
                        builder.a.f = "Delete";
                        builder.a.h = "Are you sure,you want to delete this email detail?";

                        final DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Order matters: the email_id is read from the list before that
                                // entry is removed.
                                adapter.mediaLoader.getWritableDatabase().delete("Email", "email_id = ?", new String[]{adapter.emails.get(position).id});
                                adapter.emails.remove(position);
                                adapter.a.b();
                                // Email_Activity.emptyView tracks whether any entries remain after
                                // the removal.
                                if (adapter.emails.size() == 0) {
                                    Email_Activity.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    Email_Activity.emptyView.setVisibility(View.GONE);
                                }
                                dialogInterface.dismiss();
                            }
                        };
                        builder.a.i = "Delete";
                        builder.a.j = deleteListener;

                        final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        };
                        builder.a.k = "cancel";
                        builder.a.l = cancelListener;
                        builder.a().show();
                        break;
                }
                // Every click is reported as handled, whichever item it was.
                return true;
            }
        };
        listPopupWindow.c();
    }
}
