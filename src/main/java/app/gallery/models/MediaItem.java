package app.gallery.models;

import java.io.Serializable;

/**
 * One photo or video file: its name, full path, folder, size in bytes and date, as text.
 * Screens hand lists of these to each other inside intents, so it is serializable.
 */
public class MediaItem implements Serializable {
    public String name;
    public String path;
    public String parent;
    public String size;
    public String date;
}
