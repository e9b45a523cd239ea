/*
 * Shows a full-screen app-open ad each time the whole app returns to the foreground. The
 * constructor registers the instance for activity callbacks, which keep currentActivity pointing
 * at the latest started or resumed activity. It also registers with the process lifecycle, whose
 * ON_START reaches onStart. onStart shows the cached ad on that activity when one is fresh and
 * none is showing; otherwise it calls loadAd to fetch one for the next start.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ui.listeners.handlers.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set only by the load callback; together with loadTime it decides whether a cached ad can be
     * shown.
     */
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;

    public Context appContext;
    /**
     * Static, so it is shared across instances; here it is only read, to skip showing while it is
     * true.
     */
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    public final Prefrance_class application;

    public AppOpenManager(Prefrance_class application) {
        this.appContext = application.getApplicationContext();
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Skips a new request while a fresh ad is cached, so repeated starts don't stack loads.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource; the result arrives asynchronously in
        // loadCallback.
        AppOpenAd.load(application, appContext.getString(R.string.App_OPEN), adRequest,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        // Expires after 1000*60*60*4 = 14,400,000 ms, i.e. four hours after onAdLoaded stamped
        // loadTime; a null ad is never available.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < (1000 * 60 * 60 * 4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            // The callback is given this manager so it can act on it when the ad's full-screen
            // content changes.
            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any activity's destroy, so currentActivity can be null until another activity
        // starts or resumes.
        currentActivity = null;
    }
}
