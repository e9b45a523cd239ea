/*
 * Filled by AppPaths.listFolder from a File, or by PhotoLoader from the media store, where date
 * holds DATE_ADDED in seconds.
 */
package app.gallery.models;

import java.io.Serializable;

/**
 * One photo or video file: its name, full path and folder, its size in bytes and its date, as
 * text. Serializable, since lists of items travel in intents.
 */
public class MediaItem implements Serializable {
    public String name;
    public String path;
    public String parent;
    public String size;
    public String date;
}
