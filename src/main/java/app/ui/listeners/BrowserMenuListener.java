package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import app.gallery.screens.BookmarkFragment;
import app.gallery.screens.HistoryFragment;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.R;

import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcher$c;

public class BrowserMenuListener implements View.OnClickListener {
    public final Browser_Activity.TabDecorator holder;
    public final TabSwitcher tabSwitcher;

    public BrowserMenuListener(Browser_Activity.TabDecorator holder, TabSwitcher tabSwitcher) {
        this.holder = holder;
        this.tabSwitcher = tabSwitcher;
    }

    @Override
    public void onClick(View view) {
        b.b.p.m0 popupMenu = new b.b.p.m0(holder.browser, view);
        popupMenu.a().inflate(R.menu.web_menu, popupMenu.b_4);
        // The click handler is attached before the menu is shown.
        popupMenu.e = new b.b.p.m0.b_2() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_bookmark:
                        holder.browser.showFragment(new BookmarkFragment());
                        break;
                    case R.id.menu_history:
                        holder.browser.showFragment(new HistoryFragment());
                        break;
                    case R.id.menu_newtab:
                        // createTab receives the current tab count. For example, with three open
                        // tabs it receives 3.
                        tabSwitcher.o(new TabSwitcher$c(tabSwitcher, holder.browser.createTab(tabSwitcher.getCount()), 0, holder.browser.createTabContent()));
                        break;
                }

                // Returns true for every id, including ones no case matches.
                return true;
            }
        };
        popupMenu.c();
    }
}
