/*
 * Measures how long an ad runs while the app is visible. init registers the tracker with the
 * process lifecycle once. onAdStarted clears the total and opens a timing segment if the app is in
 * the foreground. onStop adds the open segment to the total, and onStart opens a new segment.
 * onAdFinished adds the last segment, returns the sum and clears the state.
 */
package com.rentania.utils.ad.provider

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import timber.log.Timber

class AdActiveTimeTracker : DefaultLifecycleObserver {

    private var adActive = false
    private var adStartTime: Long = 0
    private var totalActiveTime: Long = 0

    private var appInForeground = false

    private var appInitialized = false

    fun init() {
        if (!appInitialized) {
            // addObserver brings the observer up to the lifecycle's current state, so onStart runs
            // at once if the app is already visible.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appInitialized = true
        }
    }

    fun onAdStarted() {
        Timber.d("Ad started")
        adActive = true
        totalActiveTime = 0
        if (appInForeground) {
            // In the background no segment opens here; the next onStart sets adStartTime.
            adStartTime = System.currentTimeMillis()
        }
    }

    fun onAdFinished(): Long {
        if (adActive && appInForeground) {
            // Worked example: the ad starts at 1000, the app stops at 4000 (+3000), starts again
            // at 10000, and the ad finishes at 12000 (+2000), so the result is 5000.
            totalActiveTime += System.currentTimeMillis() - adStartTime
        }
        adActive = false

        val result = totalActiveTime

        reset()

        Timber.d("Ad finished - total active time: ${result}ms")

        return result
    }

    private fun reset() {
        adActive = false
        totalActiveTime = 0
        adStartTime = 0
    }

    // Time spent with the app in background is not counted as active ad time
    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App moved to background")
        appInForeground = false
        if (adActive) {
            totalActiveTime += System.currentTimeMillis() - adStartTime
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App moved to foreground")
        appInForeground = true
        if (adActive) {
            adStartTime = System.currentTimeMillis()
        }
    }
}
