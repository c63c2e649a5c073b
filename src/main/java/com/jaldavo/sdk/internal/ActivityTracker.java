/*
 * Keeps one lazily created tracker of the app's activities plus a set of listeners. The concrete
 * subclass supplies the current activity, the foreground state and the app-creation hook.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.app.Application;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ActivityTracker {
    public static ActivityTracker instance;
    public final HashSet listeners = new HashSet();
    public boolean initialized = false;

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one ActivityTrackerImpl.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTrackerImpl();
        }
        return instance;
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock while listeners change.
     */
    public final synchronized ArrayList getListeners() {
        return new ArrayList(this.listeners);
    }

    public abstract Activity getCurrentActivity();

    public abstract boolean isForeground();

    /**
     * Uses the same instance lock that other code takes when it removes listeners directly.
     */
    public final synchronized void addListener(ActivityListener activityListener) {
        this.listeners.add(activityListener);
    }

    public abstract void onAppCreated(Application application, Activity activity);
}
