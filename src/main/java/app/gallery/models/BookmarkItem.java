/*
 * Built by getBookmarks from one cursor row. id stays text and is what deleteBookmark takes to
 * remove that row.
 */
package app.gallery.models;

/**
 * One row of the Bookmark table: the page's title and address and its icon as Base64 PNG text
 * ("null" when the page had none).
 */
public class BookmarkItem {
    public String id;
    public String title;
    public String url;
    public String icon;

    public BookmarkItem(String id, String title, String url, String icon) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.icon = icon;
    }
}
