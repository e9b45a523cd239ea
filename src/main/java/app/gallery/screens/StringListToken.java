package app.gallery.screens;

import java.util.List;

/**
 * Only its b value is used, as the Type for reading saved search history.
 */
public class StringListToken extends c.d.e.d0.a_2<List<String>> {

    public StringListToken(SearchFragment searchFragment) {

    }
}
