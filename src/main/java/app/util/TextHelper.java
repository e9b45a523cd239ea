/*
 * Small static helpers that read trimmed EditText input and build ContentValues.
 */
package app.util;

import android.content.ContentValues;
import android.widget.EditText;

public class TextHelper {
    public static int textLength(EditText editText) {
        // Counts after trimming, so a field that holds only spaces gives 0.
        return getText(editText).length();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static ContentValues contentValues(String key1, String value1, String key2, String value2) {
        ContentValues values = new ContentValues();
        // If key1 equals key2, the second put replaces the first value.
        values.put(key1, value1);
        values.put(key2, value2);
        return values;
    }
}
