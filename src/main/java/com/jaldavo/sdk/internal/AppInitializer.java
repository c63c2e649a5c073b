/*
 * Starts the SDK in a fixed order: the activity tracker records the application and first
 * activity, session setup is queued while holding the session manager's lock, then the reward
 * manager starts.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.app.Application;

public abstract class AppInitializer {
    public static void initialize(Application application, Activity activity) {
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        activityTracker.onAppCreated(application, activity);
        SessionManager sessionManager = SessionManager.getInstance();
        synchronized (sessionManager) {
            TaskRunner.submit(new SessionInitTask(sessionManager));
        }
        RewardManager.getInstance().start();
    }
}
