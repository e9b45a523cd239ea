package com.midaza.hidevideo.gallerylock.galleryvault.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Brings the files of the vault's Drive folders down into AppPaths' Drive-folder photos and videos.
 */
public class Background_Service extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
