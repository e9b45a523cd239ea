/*
 * Builds the bookmark screen: it inflates the layout, opens a BrowserDatabase on the host
 * activity, and copies every stored bookmark into the bookmarks field. If there is at least one,
 * the list is shown vertically through a BookmarkAdapter; otherwise the placeholder view is shown.
 * The toolbar back arrow goes through BookmarkBackListener, which pops the back stack. The list is
 * read once for each view creation, and nothing in this file reloads it later.
 */
package app.gallery.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.BookmarkAdapter;
import app.gallery.database.BrowserDatabase;
import app.gallery.models.BookmarkItem;

import java.util.ArrayList;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class BookmarkFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public BrowserDatabase bookmarkDb;

    // The adapter gets this same list object, not a copy, so any change to it changes the
    // adapter's data.
    public ArrayList<BookmarkItem> bookmarks = new ArrayList<>();
    public View view;
    public Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup parent, Bundle b) {
        view = inflater.inflate(com.midaza.hidevideo.gallerylock.galleryvault.R.layout.fragment_bookmark, parent, false);

        FragmentActivity activity = getActivity();
        // A new database helper is made every time the view is built, using the activity this
        // fragment is attached to at that moment.
        bookmarkDb = new BrowserDatabase(activity);

        toolbar = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.toolbar_bookmark);
        emptyView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.no_bookmark);
        toolbar.setTitle("Bookmark");
        toolbar.setNavigationIcon(getResources().getDrawable(com.midaza.hidevideo.gallerylock.galleryvault.R.drawable.iv_back));
        toolbar.setNavigationOnClickListener(new BookmarkBackListener(this));

        recyclerView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.recycle_bookmark);
        // The field outlives the view, so onCreateView runs again when the fragment comes back
        // from the back stack; without the clear, every return would add the bookmarks a second
        // time.
        bookmarks.clear();
        bookmarks.addAll(bookmarkDb.getBookmarks());
        // Only one of the list and the placeholder is visible: the list when there are one or more
        // bookmarks, the placeholder when there are none.
        if (bookmarks.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            FragmentActivity activity1 = getActivity();
            ArrayList<BookmarkItem> bookmarkItems = bookmarks;
            BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(activity1, bookmarkItems);
            RecyclerView recyclerView = this.recyclerView;
            getActivity();
            // 1 is LinearLayoutManager.VERTICAL and false means the list is not reversed, so items
            // appear in the order getBookmarks returned them.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            this.recyclerView.setAdapter(bookmarkAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return view;


    }
}
