/*
 * Opens a popup menu anchored at the clicked view. Its items open the bookmark or history fragment
 * through the browser activity, or add a new tab to the tab switcher. The holder supplies the
 * activity, and the switcher is passed in separately because the new-tab item needs it.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.gallery.screens.BookmarkFragment;
import app.gallery.screens.HistoryFragment;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import de.mrapp.android.tabswitcher.TabSwitcher;

public class BrowserMenuListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;
    public final TabSwitcher tabSwitcher;

    public BrowserMenuListener(Browser_Activity.TabDecorator holder, TabSwitcher tabSwitcher) {
        this.holder = holder;
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View view) {
        // The browser activity is the popup's context and the clicked view is its anchor, so the
        // menu appears next to that button.
        PopupMenu popupMenu = new PopupMenu(holder.browser, view);
        popupMenu.getMenuInflater().inflate(R.menu.web_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item ids not matched here fall through without any action.
                switch (item.getItemId()) {
                    case R.id.menu_bookmark:
                        holder.browser.showFragment(new BookmarkFragment());
                        break;
                    case R.id.menu_history:
                        holder.browser.showFragment(new HistoryFragment());
                        break;
                    case R.id.menu_newtab:
                        // The current tab count is passed to createTab. The new tab goes in at
                        // index 0, at the front of the switcher, using the activity's tab
                        // animation.
                        tabSwitcher.addTab(holder.browser.createTab(tabSwitcher.getCount()), 0, holder.browser.createTabAnimation());
                        break;
                }

                // Returning true marks every item click as handled, including ids that matched no
                // case.
                return true;
            }
        });
        popupMenu.show();
    }
}
