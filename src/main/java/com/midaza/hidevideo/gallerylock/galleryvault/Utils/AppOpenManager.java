package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.ui.listeners.handlers.AppOpenAdCallback;

import b.n.e_2;
import b.n.h;
import b.n.q;
import b.n.r;
import b.v.u;

import c.d.b.a.a.m;
import c.d.b.a.a.o;
import c.d.b.a.a.v.a_2;
import c.d.b.a.e.b_2;
import c.d.b.a.g.a.fs;
import c.d.b.a.g.a.ir;
import c.d.b.a.g.a.jq;
import c.d.b.a.g.a.kq;
import c.d.b.a.g.a.kr;
import c.d.b.a.g.a.l60;
import c.d.b.a.g.a.qq;
import c.d.b.a.g.a.rk;
import c.d.b.a.g.a.sk;
import c.d.b.a.g.a.xt;
import c.d.b.a.g.a.yt;
import c.d.b.a.g.a.zq;

import com.midaza.hidevideo.gallerylock.galleryvault.R;

import java.util.Date;

/**
 * Keeps at most one cached ad and shows it on the ON_START event. It tracks the most recently
 * started or resumed activity so that the show call has an activity to use.
 */
public class AppOpenManager implements h, Application.ActivityLifecycleCallbacks {

    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
    public Activity currentActivity;

    public Context appContext;
    public static boolean isShowingAd = false;
    public long loadTime = 0;
    public final Prefrance_class application;

    public AppOpenManager(Prefrance_class application) {
        this.appContext = application.getApplicationContext();
        this.application = application;
        // Registering here, before any activity starts, lets currentActivity be set from the first
        // activity on.
        this.application.registerActivityLifecycleCallbacks(this);
        r.l.i.a(this);
    }

    /**
     * Returns at once while the cached ad is still fresh, so repeated onStart calls don't stack up
     * requests.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new a_2.a_3() {

            @Override
            public void b(Object ad) {
                // Storing the ad and stamping loadTime together starts the four-hour freshness
                // window used by isAdAvailable.
                appOpenAd = (a_2) ad;
                loadTime = (new Date()).getTime();
            }

            // On failure nothing is stored, so the next onStart finds no ad and calls loadAd
            // again.
            @Override
            public void a(m loadAdError) {
            }

        };
        xt requestBuilder = new xt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        yt adRequest = new yt(requestBuilder);
        Prefrance_class app = application;
        String string = appContext.getString(R.string.App_OPEN);
        a_2.a_3 callback = loadCallback;
        o.i(app, "Context cannot be null.");
        o.i(string, "adUnitId cannot be null.");
        l60 adapter = new l60();
        jq mapper = jq.a;
        try {
            kq config = kq.e();
            ir client = kr.f.b;
            if (client == null) {
                throw null;
            }
            fs adService = (fs) new zq(client, app, config, string, adapter).d(app, false);
            qq orientation = new qq(1);
            // A null service drops the request, and appOpenAd and loadTime keep their old values.
            if (adService != null) {
                adService.X2(orientation);
                adService.Y1(new rk(callback, string));
                adService.e0(mapper.a(app, adRequest));
            }
        } catch (RemoteException e) {
            u.s3("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        // An ad stays fresh for 1000 * 60 * 60 * 4 = 14,400,000 ms (four hours) after loadTime.
        // This product fits in an int.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < (1000 * 60 * 60 * 4);
    }

    @q(e_2.a_2.ON_START)
    public void onStart() {
        // isShowingAd is static, so it is shared by all instances. While it is set, no second ad
        // starts and no load is requested.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);
            sk ad = (sk) appOpenAd;
            ad.b.d = fullScreenContentCallback;
            // This is null after any activity is destroyed, until the next activity starts or
            // resumes.
            Activity currentActivity = this.currentActivity;
            if (ad == null) {
                throw null;
            }
            try {
                ad.a.S1(new b_2<>(currentActivity), ad.b);
            } catch (RemoteException e) {
                u.s3("#007 Could not call remote method.", e);
            }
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
        // Any destroyed activity clears the reference, not only the tracked one.
        currentActivity = null;
    }
}
