/*
 * Follows the platform's activity callbacks to tell whether any app activity is started, and
 * reports foreground, background and resume events to one listener. Start and stop callbacks share
 * two counters and a configuration-change flag, so a stop during a configuration change is not
 * taken as leaving. It is a lazily created singleton and gets events only once registered as the
 * application's lifecycle callbacks.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleTracker instance;

    private boolean isForeground;

    /**
     * Both counters only grow. The app counts as background when stops catch up with starts, e.g.
     * start A (1,0), start B (2,0), stop A (2,1), stop B (2,2) sends background.
     */
    private int startedActivityCount = 0;

    private int stoppedActivityCount = 0;

    /**
     * Set by a stop caused by a configuration change and cleared by the next start, so a recreated
     * activity's stop and restart send neither background nor foreground.
     */
    private boolean changingConfigurations = false;

    private ActivityStateListener observer;

    /**
     * Weak so a finished activity is not kept alive by the tracker.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityLifecycleTracker() {
    }

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    /**
     * Holds one listener, replacing any earlier one, and replays the current state at once. The
     * activity passed can be null before any start or after background.
     */
    public void addObserver(ActivityStateListener observer) {
        this.observer = observer;
        if (this.isForeground) {
            observer.notifyForeground(this.currentActivity.get());
        } else {
            observer.notifyBackground(this.currentActivity.get());
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivityCount++;

        this.currentActivity = new WeakReference<>(activity);

        if (!changingConfigurations) {
            if (!isForeground && observer != null) {
                observer.notifyForeground(activity);
            }
            isForeground = true;
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);

        if (observer != null) {
            observer.notifyResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        stoppedActivityCount++;

        changingConfigurations = activity.isChangingConfigurations();

        if (!changingConfigurations && startedActivityCount == stoppedActivityCount) {
            isForeground = false;
            currentActivity = new WeakReference<>(null);

            if (observer != null) {
                observer.notifyBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
