/*
 * Handles the keyboard action key on the search field. When there is text and the action is Done
 * or Next, it loads either a search URL built from the text or, if the text already contains the
 * search URL prefix, the text itself. It adds the loaded address to the fragment's searchHistory
 * and saves the whole list as JSON. It then hides the keyboard and pops the back stack. Any other
 * action while text is present returns false at once, so the screen stays open. With empty input,
 * it only hides the keyboard and pops the back stack.
 */
package app.gallery.screens;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midaza.hidevideo.gallerylock.galleryvault.Browser_Activity;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import app.util.TextHelper;

import com.google.gson.Gson;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(SearchFragment fragment, InputMethodManager inputMethodManager) {
        this.fragment = fragment;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (TextHelper.textLength(fragment.searchInput)>0) {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_NEXT) {
                // Plain text is sent to a search; full search URLs are opened as they are
                if (!fragment.searchInput.getText().toString().contains("https://www.google.com/")) {
                    // The trimmed text is percent-encoded by Uri.encode, so "cats and dogs"
                    // becomes "cats%20and%20dogs" after the query prefix.
                    Browser_Activity.webView.loadUrl(TextHelper.newBuilder("https://www.google.com/search?q=")
                            .append(Uri.encode(fragment.searchInput.getText().toString().trim()))
                            .toString());
                    // Each search is appended without removing duplicates and without a size
                    // limit.
                    fragment.searchHistory.add("https://www.google.com/search?q=" + Uri.encode(fragment.searchInput.getText().toString().trim()));
                    // The whole list is serialized again and saved on every search, not just the
                    // new entry.
                    String searchHistory_encoded = new Gson().toJson(fragment.searchHistory);
                    Prefrance_class.saveHistory(searchHistory_encoded);
                } else {
                    // The check is contains, not startsWith, so text that has the prefix anywhere
                    // inside it is loaded as an address after trimming.
                    Browser_Activity.webView.loadUrl(fragment.searchInput.getText().toString().trim());
                    fragment.searchHistory.add(fragment.searchInput.getText().toString().trim());
                    String searchHistory_encoded = new Gson().toJson(fragment.searchHistory);
                    Prefrance_class.saveHistory(searchHistory_encoded);
                }
                inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
            } else {
                // This returns before popBackStack, so actions other than Done and Next leave the
                // search screen open.
                return false;
            }
        } else {
            inputMethodManager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        fragment.getParentFragmentManager().popBackStack();
        // Returning false tells the editor the action was not consumed, so its default handling
        // still runs.
        return false;
    }
}
