/*
 * A deferred save-state step for an ActivityLifecycleAdController. When the controller matches the
 * given activity, it writes the controller's secondaryFlag into outState under TAG_SECONDARY and
 * marks stateSaved.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.os.Bundle;

public final class SaveStateAction extends SafeRunnable3 {

    public final ActivityLifecycleAdController owner;
    public final Activity activity;
    public final Bundle outState;

    public SaveStateAction(ActivityLifecycleAdController activityLifecycleAdController, Activity activity, Bundle bundle) {
        this.owner = activityLifecycleAdController;
        this.activity = activity;
        this.outState = bundle;
    }

    @Override
    public final void execute() {
        ActivityLifecycleAdController activityLifecycleAdController = this.owner;
        Activity activity = this.activity;
        if (ActivityLifecycleAdController.isActivityMatch(activityLifecycleAdController, activity)) {
            // This only null-checks adManager.
            activityLifecycleAdController.adManager.getClass();
            Bundle bundle = this.outState;
            // A null bundle skips only the write, and stateSaved is still set for a matching
            // activity.
            if (bundle != null) {
                bundle.putBoolean(ActivityLifecycleAdController.TAG_SECONDARY, activityLifecycleAdController.secondaryFlag);
            }
            activityLifecycleAdController.stateSaved = true;
        }
    }
}
