package com.midaza.hidevideo.gallerylock.galleryvault.Utils;

import b.n.d_2;
import b.n.e_2;
import b.n.i;
import b.n.n;

/**
 * Forwards lifecycle events to AppOpenManager. Only ON_START is acted on.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i source, e_2.a_2 event, boolean onAny, n logger) {
        // With no logger there is no de-duplication, and onStart runs on every ON_START.
        boolean hasLogger = logger != null;
        // Catch-all dispatches are ignored, so onStart never runs from them.
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Record the call so onStart runs only once per event dispatch
                Integer calls = logger.a.get("onStart");
                int mask = calls != null ? calls : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            owner.onStart();
        }
    }
}
