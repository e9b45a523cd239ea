/* Stand-in for the Google Drive API's list answer (Drive is a server that can't be had here). */
package com.google.api.services.drive.model;

import java.util.List;

public class FileList {
    private final List<File> files;

    /**
     * Real FileList has no such constructor.
     */
    public FileList(List<File> files) {
        this.files = files;
    }

    public List<File> getFiles() {
        return files;
    }
}
