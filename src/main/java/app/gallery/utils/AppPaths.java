/*
 * Holds the vault's folder paths as statics that init fills and creates. Its file helpers move
 * data between those folders: listFolder turns a folder into grid items, freeFile picks a name
 * that doesn't clash, and moveFile renames a file or falls back to a channel copy through
 * transfer.
 */
package app.gallery.utils;

import android.content.Context;

import app.gallery.models.MediaItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The vault's folders under the app's external storage, and the recovery questions.
 * The application sets the folders when it starts.
 */
public class AppPaths {
    /**
     * All five paths stay null until init has run.
     */
    public static String hiddenPhotoDir;
    public static String hiddenVideoDir;
    public static String deletedDir;
    // What the sync service brings down from the vault's Drive folders
    public static String photosDir;
    public static String videosDir;

    /**
     * A question's number is its index in this array, so reordering or removing entries changes
     * which text an index stands for.
     */
    public static final String[] questions = {
            "What is your favourite colour?",
            "What was the name of your first pet?",
            "In which city were you born?",
            "What is your mother's maiden name?",
            "What was the name of your first school?"
    };

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage isn't available, and the folders
        // then go under internal storage instead.
        if (base == null) {
            base = context.getFilesDir();
        }
        hiddenPhotoDir = folder(base, "Hidden Photos");
        hiddenVideoDir = folder(base, "Hidden Videos");
        deletedDir = folder(base, "Deleted");
        photosDir = folder(base, "Drive/Photos");
        videosDir = folder(base, "Drive/Videos");
    }

    /** The files of a folder, by name, as items of the grids. */
    public static ArrayList<MediaItem> listFolder(String dir) {
        ArrayList<MediaItem> items = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            // File sorts by path text, case-sensitively, so "B.jpg" comes before "a.jpg".
            // Subfolders are listed as items too.
            Arrays.sort(files);
            for (File file : files) {
                MediaItem item = new MediaItem();
                item.name = file.getName();
                item.path = file.getAbsolutePath();
                item.parent = file.getParent();
                item.size = String.valueOf(file.length());
                item.date = String.valueOf(new Date(file.lastModified()));
                items.add(item);
            }
        }
        return items;
    }

    /** Moves a file into another folder: a rename, or a copy where the rename can't be done. */
    public static void moveFile(File file, File target) {
        target.getParentFile().mkdirs();
        // renameTo returns false, for example, across different mounts, and the copy runs only
        // then.
        if (file.renameTo(target)) {
            return;
        }
        // Both channels close at the end of the try, even when transfer throws. FileOutputStream
        // truncates an existing target first.
        try (FileChannel in = new FileInputStream(file).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            transfer(in, out);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Copies the whole of in to out; a copy that comes up short throws, so the source is kept. */
    public static void transfer(FileChannel in, FileChannel out) throws IOException {
        long size = in.size(), done = 0, count;
        // transferFrom writes at position done of out and reads from in's current position, so in
        // must start at 0. With size 10, a first call may move 6 bytes and the next 4, ending the
        // loop. If the second call moves 0, done stays 6 and the check below throws. An empty
        // source skips the loop.
        while (done < size && (count = out.transferFrom(in, done, size - done)) > 0) {
            done += count;
        }
        if (done < size) {
            throw new IOException("Copied " + done + " of " + size + " bytes");
        }
    }

    /** The file name in dir, or a numbered one when a file there has it: a.jpg, 1_a.jpg, 2_a.jpg... */
    public static File freeFile(String dir, String name) {
        File file = new File(dir, name);
        // The number goes in front of the whole name, so the extension is kept, and i counts up
        // from the base name each time.
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, i + "_" + name);
        }
        return file;
    }

    private static String folder(File base, String name) {
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
