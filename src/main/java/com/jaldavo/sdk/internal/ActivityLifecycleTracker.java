/*
 * Tracks whether the app has any started activity by counting activity starts and stops, and
 * reports changes to a VisibilityListener. It reports when an activity resumes, when the screen
 * orientation changes, and when the last started activity stops for a reason other than a
 * configuration change. register hooks the tracker into the Application's lifecycle callbacks. If
 * an activity is already current, register also adds the component callbacks and the action
 * registrar; otherwise onActivityStarted adds them later. The changingConfigurations flag carries
 * state from onActivityStopped to the next resume or orientation change, so the listener can tell
 * a re-creation from a fresh return. onConfirm and onCancel forward action results as true and
 * false.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ActionCallback2 {
    /**
     * Set from Activity.isChangingConfigurations in onActivityStopped, then read and cleared by
     * the next onActivityResumed or orientation change.
     */
    private boolean changingConfigurations = false;
    /**
     * Neither counter is ever decremented or reset; the app counts as hidden when both are equal
     * after a stop that is not a configuration change.
     */
    private int startedCount = 0;
    private int stoppedCount = 0;
    private final ActionCallbackRegistry lifecycleRegistrar;
    private final VisibilityListener listener;
    private final ComponentCallbacks2 componentCallbacks;
    /**
     * Keeps lifecycleRegistrar from being registered twice; cleared when the app is hidden so the
     * next start registers it again.
     */
    private boolean callbacksRegistered = false;
    /**
     * -1 means no orientation has been recorded yet; while it is -1, onConfigurationChanged
     * dispatches nothing and onActivityStarted fills it in.
     */
    private int lastOrientation = -1;

    public ActivityLifecycleTracker(final VisibilityListener listener, final ActionCallbackRegistry lifecycleRegistrar) {
        this.listener = listener;
        this.lifecycleRegistrar = lifecycleRegistrar;
        // An activity that is already started when the tracker is built is counted here, so its
        // later stop balances the counts: 1 start, then 1 stop, gives equal counts and reports the
        // app hidden.
        if (CurrentActivityTracker.isActivityStarted()) {
            ++this.startedCount;
            final Context context = CurrentActivityTracker.getCurrentActivity();
            if (context != null && context.getResources() != null) {
                this.lastOrientation = context.getResources().getConfiguration().orientation;
            }
        }

        // Treat an orientation change as the activity becoming visible again
        this.componentCallbacks = new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(@NonNull final Configuration configuration) {
                final Activity activity = CurrentActivityTracker.getCurrentActivity();
                // Example: last orientation portrait, new orientation landscape, current activity
                // present, so the listener gets afterConfigurationChange = true. A change that
                // keeps the same orientation, or arrives before any orientation is known,
                // dispatches nothing.
                if (ActivityLifecycleTracker.this.lastOrientation != -1 && configuration.orientation != ActivityLifecycleTracker.this.lastOrientation && activity != null) {
                    ActivityLifecycleTracker.this.dispatchActivityVisible(activity, true);
                    ActivityLifecycleTracker.this.changingConfigurations = false;
                }

                // The new orientation is recorded even when nothing was dispatched, so the next
                // change is compared against it.
                ActivityLifecycleTracker.this.lastOrientation = configuration.orientation;
            }

            @Override
            public void onLowMemory() {
            }

            @Override
            public void onTrimMemory(final int level) {
            }
        };
    }

    private void dispatchActivityVisible(final Activity activity, final boolean afterConfigurationChange) {
        this.listener.onActivityVisible(activity, afterConfigurationChange);
    }

    private void dispatchAppHidden() {
        this.listener.onAppHidden();
    }

    @Override
    public void onConfirm() {
        this.listener.onActionResult(true);
    }

    public void register(Application application) {
        // Unregistering first keeps repeated register calls from adding this tracker to the
        // application's callback list twice.
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        if (CurrentActivityTracker.getCurrentActivity() != null) {
            application.unregisterComponentCallbacks(this.componentCallbacks);
            application.registerComponentCallbacks(this.componentCallbacks);
            if (!this.callbacksRegistered) {
                this.lifecycleRegistrar.register(application, this);
                this.callbacksRegistered = true;
            }
        }

    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        // The flag is true only when the previous stop happened during a configuration change.
        this.dispatchActivityVisible(activity, this.changingConfigurations);
        this.changingConfigurations = false;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        ++this.startedCount;
        // Component callbacks are added here only once the activity tracker is initialized and no
        // orientation is known yet; the unregister first prevents a duplicate entry.
        if (CurrentActivityTracker.isInitialized() && this.lastOrientation == -1) {
            this.lastOrientation = activity.getResources().getConfiguration().orientation;
            activity.getApplication().unregisterComponentCallbacks(this.componentCallbacks);
            activity.getApplication().registerComponentCallbacks(this.componentCallbacks);
        }

        if (!this.callbacksRegistered) {
            // Uses the application context, not the activity, when registering.
            this.lifecycleRegistrar.register(activity.getApplicationContext(), this);
        }

        this.callbacksRegistered = true;
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        ++this.stoppedCount;
        // Overwritten on every stop, so only the latest stop decides what the next resume reports.
        this.changingConfigurations = activity.isChangingConfigurations();
        // Example: two starts and two stops without a configuration change give 2 == 2, so the
        // registrar is removed and the listener is told the app is hidden. A rotation stop skips
        // this even when the counts match.
        if (!this.changingConfigurations && this.startedCount == this.stoppedCount) {
            this.callbacksRegistered = false;
            this.lifecycleRegistrar.unregister(this);
            this.dispatchAppHidden();
        }

    }

    @Override
    public void onCancel() {
        this.listener.onActionResult(false);
    }
}
