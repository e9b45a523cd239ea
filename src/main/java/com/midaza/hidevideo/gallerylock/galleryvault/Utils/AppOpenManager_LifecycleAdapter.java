/*
 * Routes process lifecycle events to AppOpenManager. Only ON_START outside the catch-all onAny
 * pass calls owner.onStart, and when a logger is given it must approve the call first.
 */
package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // Every other event is ignored.
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Record the call so onStart runs only once per event dispatch
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            owner.onStart();
        }
    }
}
