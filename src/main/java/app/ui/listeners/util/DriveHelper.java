/*
 * Wraps Drive file calls for the vault's photo and video folders in Tasks that run on one
 * background thread. The executor is single-threaded, so calls run one at a time in the order they
 * are made, and an upload finishes before a later exists() check starts. Any IOException thrown
 * while listing, uploading or downloading fails the returned Task.
 */
package app.ui.listeners.util;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The vault's Drive folders: uploads hidden photos and videos into them, and brings their files
 * down. Every call runs on its own thread and answers through a Task.
 */
public class DriveHelper {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    public DriveHelper(Drive drive) {
        this.drive = drive;
    }

    public Task<Boolean> photoExists(String name) {
        // Looks in the folder whose id Prefrance_class.getIfid() returns; videoExists uses
        // getVfid() the same way.
        return exists(name, Prefrance_class.getIfid());
    }

    public Task<Boolean> videoExists(String name) {
        return exists(name, Prefrance_class.getVfid());
    }

    public Task<String> uploadPhoto(String name, String path, String folderId) {
        // The MIME type is a wildcard for the kind of media, not the file's exact type.
        return upload(name, path, folderId, "image/*");
    }

    public Task<String> uploadVideo(String name, String path, String folderId) {
        return upload(name, path, folderId, "video/*");
    }

    /** Downloads each file of the Drive folder that the local folder does not hold yet. */
    public Task<List<String>> downloadMissing(final String folderId, final java.io.File localDir) {
        return Tasks.call(executor, () -> {
            List<String> downloaded = new ArrayList<>();
            localDir.mkdirs();
            for (File file : listFolder(folderId)) {
                java.io.File target = new java.io.File(localDir, file.getName());
                // Files are matched by name only, so a local file with the same name is skipped
                // whatever its content, and of two Drive files with one name only the first is
                // downloaded.
                if (!target.exists()) {
                    try (OutputStream out = new FileOutputStream(target)) {
                        drive.files().get(file.getId()).executeMediaAndDownloadTo(out);
                    }
                    // The result lists only the names fetched in this call, in listing order.
                    downloaded.add(file.getName());
                }
            }
            return downloaded;
        });
    }

    private Task<Boolean> exists(final String name, final String folderId) {
        return Tasks.call(executor, () -> {
            for (File file : listFolder(folderId)) {
                // Names must match exactly, case included, and the whole folder is listed again on
                // every check.
                if (file.getName().equals(name)) {
                    return true;
                }
            }
            return false;
        });
    }

    private Task<String> upload(final String name, final String path, final String folderId, final String type) {
        return Tasks.call(executor, () -> {
            File metadata = new File().setName(name).setParents(Collections.singletonList(folderId));
            // Only the id is requested, and the Task yields the new file's Drive id.
            return drive.files().create(metadata, new FileContent(type, new java.io.File(path)))
                    .setFields("id").execute().getId();
        });
    }

    private List<File> listFolder(String folderId) throws java.io.IOException {
        // Keeps only direct children of folderId that are not in the trash, and fetches just the
        // id and name of each.
        return drive.files().list().setQ("'" + folderId + "' in parents and trashed = false")
                .setSpaces("drive").setFields("files(id, name)").execute().getFiles();
    }
}
