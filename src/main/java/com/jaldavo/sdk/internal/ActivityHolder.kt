/*
 * Holds a weak reference to one MainActivity, so get() returns it while it is alive and null after
 * clear() or garbage collection.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import java.lang.ref.WeakReference
import app.rewards.ActivityProvider

object ActivityHolder : ActivityProvider {
    private var activityRef: WeakReference<MainActivity>? = null


    fun clear() {
        activityRef?.clear()
        activityRef = null
    }

    fun setActivity(activity: MainActivity) {
        activityRef = WeakReference(activity)
    }

    override fun get(): MainActivity? = activityRef?.get()
}
