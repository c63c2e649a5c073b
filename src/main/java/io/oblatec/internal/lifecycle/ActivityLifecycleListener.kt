package io.oblatec.internal.lifecycle

import android.app.Activity
import android.os.Bundle

/**
 * Listener for global Activity lifecycle events.
 * Implement this interface to receive lifecycle callbacks for all Activities in the app.
 */
internal interface ActivityLifecycleListener {
    /**
     * Called when an Activity is created.
     */
    fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) = Unit

    /**
     * Called when an Activity is started (visible to user).
     */
    fun onActivityStarted(activity: Activity) = Unit

    /**
     * Called when an Activity is resumed (receiving user input).
     */
    fun onActivityResumed(activity: Activity) = Unit

    /**
     * Called when an Activity is paused (losing user input).
     */
    fun onActivityPaused(activity: Activity) = Unit

    /**
     * Called when an Activity is stopped (no longer visible).
     */
    fun onActivityStopped(activity: Activity) = Unit

    /**
     * Called when an Activity should save its state.
     */
    fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) = Unit

    /**
     * Called when an Activity is destroyed.
     */
    fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * Called when the current Activity changes (from one Activity to another).
     * This is triggered when a different Activity is created or resumed.
     */
    fun onActivityTransition(
        fromActivity: Activity,
        toActivity: Activity
    ) = Unit
}
