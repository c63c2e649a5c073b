/*
 * Drops every ad controller held by the host. Each one is detached from its activity and ad
 * manager and removed from the tracker's listener set.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public final class ClearAllTask extends SafeRunnable3 {
    public final ClearHost host;

    public ClearAllTask(ClearHost host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        // Copies the values before clearing the map, so the loop still sees every controller.
        ArrayList controllers = new ArrayList<>(this.host.entries.values());
        this.host.entries.clear();
        for (ActivityLifecycleAdController activityLifecycleAdController : (ArrayList<ActivityLifecycleAdController>) controllers) {
            activityLifecycleAdController.activity = null;
            activityLifecycleAdController.adManager = null;
            ActivityTracker activityTracker2 = ActivityTracker.getInstance();
            // Takes the tracker's own lock, the one its synchronized listener methods use.
            synchronized (activityTracker2) {
                activityTracker2.listeners.remove(activityLifecycleAdController);
            }
        }
    }
}
