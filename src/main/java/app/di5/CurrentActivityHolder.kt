/*
 * Keeps the current MainActivity behind a weak reference and exposes it through ActivityProvider
 * without keeping the activity alive.
 */
package app.di5

import app.rewards.ActivityProvider

import com.rentania.mpuzzle.android.activities.MainActivity

import java.lang.ref.WeakReference

object CurrentActivityHolder : ActivityProvider {

    private var activityRef: WeakReference<MainActivity>? = null

    /**
     * Returns null before set, after clear, or once the activity has been garbage-collected.
     */
    override fun get(): MainActivity? = activityRef?.get()

    fun set(activity: MainActivity) {
        activityRef = WeakReference(activity)
    }

    fun clear() {
        activityRef?.clear()
        activityRef = null
    }
}
