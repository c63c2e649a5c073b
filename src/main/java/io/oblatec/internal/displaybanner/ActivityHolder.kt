/*
 * Keeps a reference to the current Activity without holding it alive, so callers may find it gone
 * at any read. WeakActivityHolder synchronizes set, clear and read on the same instance, which
 * keeps them from interleaving.
 */
package io.oblatec.internal.displaybanner

import android.app.Activity
import java.lang.ref.WeakReference

internal interface ActivityHolder {
    val activity: Activity?

    fun setActivity(activity: Activity)
    fun clearActivity()

    class WeakActivityHolder : ActivityHolder {
        private var activityRef: WeakReference<Activity>? = null

        @Synchronized
        override fun setActivity(activity: Activity) {
            activityRef = WeakReference(activity)
        }

        @Synchronized
        override fun clearActivity() {
            activityRef?.clear()
            activityRef = null
        }

        // Returns null before any set, after clearActivity, or once the garbage collector has
        // reclaimed the activity.
        @get:Synchronized
        override val activity: Activity?
            get() = activityRef?.get()
    }
}
