/*
 * Built by getHistory in history_id order. The constructor takes its arguments in column order:
 * id, name as title, url, image, and the date as section.
 */
package app.gallery.models;

/**
 * One row of the History table; section is the day it was visited (dd-MM-yyyy), the key the
 * history screen groups rows under.
 */
public class HistoryItem {
    public String id;
    public String title;
    public String url;
    public String image;
    public String section;

    public HistoryItem(String id, String title, String url, String image, String section) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.image = image;
        this.section = section;
    }
}
