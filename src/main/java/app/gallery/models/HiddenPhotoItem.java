/*
 * getHiddenPhotos fills both fields with quotes already restored from the stored "@#" form.
 */
package app.gallery.models;

import java.io.Serializable;

/**
 * A row of "Hide": the hidden file's name and the path it was hidden from.
 */
public class HiddenPhotoItem implements Serializable {
    public String name;
    public String originalPath;
}
