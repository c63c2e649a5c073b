/*
 * Task that marks the owning lifecycle state as launched and then hands the activity to the
 * owner's callback, if one is set.
 */
package ad.mediation;

import android.app.Activity;

public final class ActivityLaunchTask extends BaseTask {
    public final ActivityLifecycleState owner;
    public final Activity activity;

    public ActivityLaunchTask(ActivityLifecycleState owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // The flag is set before the callback check, so it is recorded even when no callback is
        // registered.
        owner.launched = true;
        ActivityCallback callback = owner.callback;
        if (callback != null) {
            callback.onActivity(activity);
        }
    }
}
