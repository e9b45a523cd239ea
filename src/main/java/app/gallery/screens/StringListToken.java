package app.gallery.screens;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Only its getType() value is used, as the Type for reading saved search history.
 */
public class StringListToken extends TypeToken<List<String>> {

    public StringListToken(SearchFragment searchFragment) {

    }
}
