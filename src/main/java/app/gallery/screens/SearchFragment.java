/*
 * Search screen. It reads the saved search history from the "history" preference, parses it as a
 * JSON list of strings, and shows it through a SearchAdapter or shows a placeholder. It fills the
 * input with initialQuery, puts the cursor at the end, focuses the field and brings up the
 * keyboard. Pressing the action key goes to SearchEditorActionListener, which appends to
 * searchHistory and saves it. The clear-text, cancel and clear-history buttons are handled by this
 * fragment's onClick.
 */
package app.gallery.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import app.gallery.adapters.SearchAdapter;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class SearchFragment extends Fragment implements View.OnClickListener {
    public EditText searchInput;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public ImageView clearSearchButton;
    public TextView cancelButton;
    public TextView clearHistoryButton;

    // The adapter holds this same list, and SearchEditorActionListener writes to it, so clearing
    // it here also empties what the adapter shows.
    public ArrayList<String> searchHistory = new ArrayList<>();

    // This stays null when the history was empty at view creation, which is why onClick checks it
    // first.
    public SearchAdapter searchHistoryAdapter;

    // This is null when the no-argument constructor is used; setText then shows an empty field.
    public String initialQuery;

    public View view;

    // The one the fragment manager calls when it builds the screen again, e.g. after a rotation
    public SearchFragment() {
    }

    // The query is kept only in a field and not in an arguments Bundle, so a fragment rebuilt by
    // the system through the empty constructor starts with no query.
    public SearchFragment(String s) {
        initialQuery = s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(com.midaza.hidevideo.gallerylock.galleryvault.R.layout.fragment_search, container, false);


        // The history is loaded again each time the view is built, so it is cleared first to avoid
        // doubled entries.
        searchHistory.clear();
        Gson gson = new Gson();
        // With the "" default, a missing key makes peek throw EOFException while isEmpty is still
        // true, so parsed stays null and the history is empty.
        String json = Prefrance_class.preferences.getString("history",
                "");
        Type type = new StringListToken(this).getType();
        // Read the saved search history JSON as a list of strings
        Object parsed = null;
        if (json != null) {
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(stringReader);
            // The reader's earlier leniency is saved here and restored in the finally block, and
            // lenient mode is on only during the read.
            boolean lenient = jsonReader.isLenient();
            jsonReader.setLenient(lenient);
            jsonReader.setLenient(true);
            boolean isEmpty = true;
            try {
                // isEmpty stays true only when peek() itself throws EOFException, and that case is
                // swallowed. An EOFException after this point is rethrown wrapped in JsonSyntaxException.
                jsonReader.peek();
                isEmpty = false;
                // In lenient mode some input that is not strict JSON still parses, for example
                // unquoted strings inside the array.
                parsed = gson.getAdapter(TypeToken.get(type)).read(jsonReader);
            } catch (EOFException e) {
                // An empty document yields no list
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                // A wrong shape, such as a stored object where a list is expected, reaches here
                // and is thrown as JsonSyntaxException, which nothing in this method catches.
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                jsonReader.setLenient(lenient);
            }
            if (parsed != null) {
                try {
                    // Data after the first value is rejected: for ["a"] ["b"], the peek sees a
                    // second array and JsonIOException is thrown. A stored JSON null gives parsed
                    // == null and skips this check.
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        @SuppressWarnings("unchecked")
        List<String> historyList = (List<String>) parsed;
        if (historyList != null) {
            searchHistory.addAll(historyList);
        }

        searchInput = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.search);
        clearSearchButton = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.clear_search);
        cancelButton = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.cancel_search);
        clearHistoryButton = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.clear_search_history);

        recyclerView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.search_history);
        emptyView = view.findViewById(com.midaza.hidevideo.gallerylock.galleryvault.R.id.no_search);

        if (searchHistory.size()>0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            FragmentActivity activity = getActivity();
            ArrayList<String> strings = searchHistory;
            searchHistoryAdapter = new SearchAdapter(activity, strings);
            RecyclerView recyclerView = this.recyclerView;
            getActivity();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            this.recyclerView.setAdapter(searchHistoryAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        searchInput.setText(initialQuery);
        // This moves the cursor to the end of the filled-in query so typing continues after it.
        searchInput.setSelection(searchInput.getText().length());
        searchInput.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 2 is InputMethodManager.SHOW_FORCED. Since this is a toggle, a keyboard that is already
        // showing would be hidden.
        inputMethodManager.toggleSoftInput(2, InputMethodManager.HIDE_IMPLICIT_ONLY);

        // The same InputMethodManager is passed on so the listener can hide the keyboard before it
        // leaves the screen.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, inputMethodManager));

        clearSearchButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.midaza.hidevideo.gallerylock.galleryvault.R.id.clear_search:
                searchInput.setText("");
                break;
            case com.midaza.hidevideo.gallerylock.galleryvault.R.id.cancel_search:
                getParentFragmentManager().popBackStack();
                break;
            case com.midaza.hidevideo.gallerylock.galleryvault.R.id.clear_search_history:
                // The list is cleared before it is saved, so the stored value becomes the empty
                // JSON array.
                searchHistory.clear();
                String searchHistory_encoded = new Gson().toJson(searchHistory);
                Prefrance_class.saveHistory(searchHistory_encoded);
                // The adapter is null when this screen opened with no history, so there is nothing
                // to notify.
                if (searchHistoryAdapter!=null) {
                    searchHistoryAdapter.notifyDataSetChanged();
                }
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
