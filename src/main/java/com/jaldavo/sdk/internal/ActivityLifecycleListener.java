/*
 * Extends the platform's activity lifecycle callbacks with two extra hooks for activity start and
 * stop that receive the activity.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onActivityStarted2(Activity activity);

    void onActivityStopped2(Activity activity);
}
