/*
 * Lifecycle callback that, whenever any activity is destroyed, dispatches an ActivityDestroyedTask
 * carrying this listener, whatever the activity was.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;

public final class ActivityDestroyListener extends ActivityLifecycleAdapter {
    public final RevenueReporter callback;

    public ActivityDestroyListener(RevenueReporter callback) {
        this.callback = callback;
    }

    @Override public final void onActivityDestroyed(Activity activity) {
        EventDispatcher.dispatch(new ActivityDestroyedTask(this));
    }
}
