/*
 * Brings missing Drive files down to the device in the background. onStartCommand builds a Drive
 * client for the last signed-in Google account with the drive.file scope and starts two
 * DriveHelper downloads at once: the folder id from getIfid into photosDir and the one from
 * getVfid into videosDir. Once both tasks finish, whether they succeed or fail, the service stops
 * itself.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.midaza.hidevideo.gallerylock.galleryvault.R;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import java.io.File;
import java.util.Collections;

import app.gallery.utils.AppPaths;
import app.ui.listeners.util.DriveHelper;

/**
 * Started by the application when sync is on: brings the files of the vault's Drive folders that
 * are not yet on the device down into AppPaths' Drive-folder photos and videos, then stops.
 */
public class Background_Service extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this,
                Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        // Needs a Google account to be signed in already.
        credential.setSelectedAccount(account.getAccount());
        Drive drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName(getString(R.string.app_name1)).build();
        DriveHelper helper = new DriveHelper(drive);
        Tasks.whenAll(helper.downloadMissing(Prefrance_class.getIfid(), new File(AppPaths.photosDir)),
                helper.downloadMissing(Prefrance_class.getVfid(), new File(AppPaths.videosDir)))
                .addOnCompleteListener(task -> stopSelf(startId));
        // START_NOT_STICKY: if the system kills the service, it is not restarted until it is
        // started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound, only started.
        return null;
    }
}
