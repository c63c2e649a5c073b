/*
 * Keeps the last Activity passed in through a weak reference, so holding it does not keep that
 * Activity alive.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import java.lang.ref.WeakReference

internal object ActivityHolder2 {
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * Returns null if nothing was set yet or the Activity has been garbage collected.
     */
    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }
}
