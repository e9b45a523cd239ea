/*
 * Application subclass that sets up app-wide services at process start and offers static accessors
 * for the "calculator_vault" preferences. onCreate initializes Mobile Ads, creates the
 * AppOpenManager, opens the preferences, initializes AppPaths and may start the background sync
 * service. The static getters and setters use preferences and editor, so they work only after
 * onCreate has run.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.midaza.hidevideo.gallerylock.galleryvault.Service.Background_Service;

import app.gallery.utils.AppPaths;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak ", "ClickableViewAccessibility"})
public class Prefrance_class extends Application {
    // Shared by all static accessors; null until onCreate assigns it.
    public static SharedPreferences preferences;
    // One editor shared by every setter; each setter commits synchronously right after its put.
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // No reference is kept; the manager stays reachable through the lifecycle callbacks it
        // registers on this application.
        new AppOpenManager(this);
        preferences = getSharedPreferences("calculator_vault", MODE_PRIVATE);
        editor = preferences.edit();
        editor.commit();
        AppPaths.init(this);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // With sync off nothing starts. With sync on and Wi-Fi-only off, the service always
        // starts. With both on, it starts only when the Wi-Fi network is connected or connecting.
        if (isSyncOn()) {
            if (isSyncWifi()) {
                if (network != null && network.isConnectedOrConnecting()) {
                    startService(new Intent(this, Background_Service.class));
                }
            } else {
                startService(new Intent(this, Background_Service.class));
            }
        }
    }

    public static String getIfid() {
        // Missing keys return "" for strings and false for booleans, except isVibrationOn, which
        // defaults to true.
        return preferences.getString("ifid", "");
    }

    public static String getFid() {
        return preferences.getString("fid", "");
    }

    public static void setFingerprintOn(boolean on) {
        Prefrance_class.editor.putBoolean("is_finger", on);
        Prefrance_class.editor.commit();
    }

    public static String getVfid() {
        return preferences.getString("vfid", "");
    }

    public static boolean isPassEnabled() {
        return preferences.getBoolean("pass", false);
    }

    public static void setPassEnabled(boolean Flag) {

        editor.putBoolean("pass", Flag);
        editor.commit();
    }

    public static String getPassword() {
        return preferences.getString("password", "");
    }

    public static void saveQuestion(int position) {
        editor.putInt("question", position);
        editor.commit();
    }

    public static void saveAnswer(String ans) {
        editor.putString("ans", ans);
        editor.commit();
    }

    public static void setQusFlag(boolean Flag) {
        editor.putBoolean("qus", Flag);
        editor.commit();
    }

    public static boolean isFingerprintOn() {
        return preferences.getBoolean("is_finger", false);
    }

    public static boolean isSyncOn() {
        return preferences.getBoolean("syncon", false);
    }

    public static boolean isSyncWifi() {
        return preferences.getBoolean("syncwifi", false);
    }

    public static boolean isVibrationOn() {
        return preferences.getBoolean("vibration", true);
    }

    public static void saveHistory(String filename) {
        // Keeps a single name; each call overwrites the previous one.
        editor.putString("history", filename);
        editor.commit();
    }
}
