/*
 * Checks that turning sync on makes the app start Background_Service and that the service copies
 * the drive's photo and video folders into the app's own folders without overwriting files already
 * there. The drive is a temp directory set through the drive.folder property, with subfolders
 * named by the ifid and vfid preferences.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.gallery.utils.AppPaths;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void syncOnBringsTheMissingDriveFilesDown() throws Exception {
        File drive = Files.createTempDirectory("drive").toFile();
        System.setProperty("drive.folder", drive.getPath());
        new File(drive, "photo-folder").mkdirs();
        new File(drive, "video-folder").mkdirs();
        Files.write(new File(drive, "photo-folder/beach.jpg").toPath(), "jpeg".getBytes());
        Files.write(new File(drive, "video-folder/party.mp4").toPath(), "mp4".getBytes());
        // old.jpg exists both locally and on the drive with different content, and the local copy
        // must be kept.
        Files.write(new File(AppPaths.photosDir, "old.jpg").toPath(), "kept".getBytes());
        Files.write(new File(drive, "photo-folder/old.jpg").toPath(), "drive copy".getBytes());

        Application app = RuntimeEnvironment.getApplication();
        // Clears services started earlier, so the next started service comes from the onCreate
        // below.
        shadowOf(app).clearStartedServices();
        Prefrance_class.editor.putBoolean("syncon", true).putString("ifid", "photo-folder").putString("vfid", "video-folder").commit();
        // Runs onCreate again so that the app reads the sync preferences just committed.
        app.onCreate();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Background_Service.class.getName(), started.getComponent().getClassName());

        // The service copies in the background, so this polls up to 600 times at 50 ms, about 30
        // s.
        Robolectric.buildService(Background_Service.class, started).create().startCommand(0, 1);
        File photo = new File(AppPaths.photosDir, "beach.jpg");
        File video = new File(AppPaths.videosDir, "party.mp4");
        for (int i = 0; i < 600 && !(photo.exists() && video.exists()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("jpeg", new String(Files.readAllBytes(photo.toPath())));
        assertEquals("mp4", new String(Files.readAllBytes(video.toPath())));
        assertEquals("kept", new String(Files.readAllBytes(new File(AppPaths.photosDir, "old.jpg").toPath())));
    }

    @Test
    public void syncOffStartsNoService() {
        // Without the syncon preference, starting the app leaves no started service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
