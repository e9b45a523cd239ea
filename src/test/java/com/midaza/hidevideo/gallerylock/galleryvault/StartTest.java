/*
 * Starts the app under Robolectric on a 411x891 dp xxhdpi screen with native graphics and checks
 * what the user first meets. The launch test gets the launcher intent from the package manager and
 * builds that activity through resume. It drains the main looper, gathers visible texts from the
 * window and from any dialog that shows, prints them, and saves a PNG of the window to
 * target/start.png before it asserts. The second test builds an AppOpenManager on the application
 * and starts Home_Activity, to see that the manager tracks the activity and asks for an ad that
 * never arrives.
 */
package com.midaza.hidevideo.gallerylock.galleryvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midaza.hidevideo.gallerylock.galleryvault.Utils.AppOpenManager;
import com.midaza.hidevideo.gallerylock.galleryvault.Utils.Prefrance_class;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android would: the application, then the launcher activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {
    @Test
    public void startsOnTheLockScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Throws NullPointerException if the manifest declares no launcher activity, because the
        // launch intent is then null.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work the activity posted to the main thread, such as a dialog shown later, before
        // anything is read.
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The latest dialog may already be dismissed, so its texts count only while it shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("First screen (" + launcher.getSimpleName() + "): " + texts);

        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the window must already be laid out
        // by setup; at density 3 the 411 dp width is 1233 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws
        // FileNotFoundException if the target folder doesn't exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());

        // Because the assertions come after the picture is written, a failed run still leaves the
        // printed texts and the image.
        assertEquals(LockScreen_Activity.class, launcher);
        assertTrue(texts.contains("Set PIN"));
    }

    @Test
    public void theAppOpenAdIsAskedForAtEachStartAndNeverShows() {
        // Sets up ProcessLifecycleOwner as its manifest provider would at process start, before
        // the manager is built.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = new AppOpenManager((Prefrance_class) RuntimeEnvironment.getApplication());
        Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(home, manager.currentActivity);
        assertNotNull(manager.loadCallback);
        // AppOpenAd.load in this build always answers with a failure, so no ad is ever kept.
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    /**
     * Walks the tree depth first, parents before children, adding each non-empty TextView text. An
     * INVISIBLE or GONE view is cut off along with its whole subtree. Duplicates stay, so "Set
     * PIN" shown twice appears twice.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
