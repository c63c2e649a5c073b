/*
 * Tracks the app's orientation and calls onOrientationChanged only when a configuration change
 * actually alters it, ignoring changes to other settings such as locale. It holds the application
 * context, so registration does not keep an activity alive, and registerCallbacks must be paired
 * with unregisterCallbacks on that same context.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

public abstract class OrientationListener implements ComponentCallbacks {
    public final Context appContext;
    public int orientation;

    public OrientationListener(Context context) {
        appContext = context.getApplicationContext();
        // Seeded from the current configuration, so the first callback fires only on a real
        // change, for example from portrait to landscape.
        orientation = context.getResources().getConfiguration().orientation;
    }

    public final void registerCallbacks() {
        this.appContext.registerComponentCallbacks(this);
    }

    public final void unregisterCallbacks() {
        this.appContext.unregisterComponentCallbacks(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        int currentOrientation = configuration.orientation;
        if (currentOrientation != this.orientation) {
            this.orientation = currentOrientation;
            this.onOrientationChanged();
        }
    }

    public abstract void onOrientationChanged();

    @Override
    public final void onLowMemory() {
    }
}
