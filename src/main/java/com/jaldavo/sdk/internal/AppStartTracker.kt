package com.jaldavo.sdk.internal

import android.os.SystemClock

/**
 * Marks the moment the app process starts. The application calls onAppStart first thing in
 * onCreate, before anything else is set up.
 */
object AppStartTracker {
    /**
     * Milliseconds of uptime at the start mark; 0 until onAppStart has run.
     */
    private var startUptimeMs = 0L

    @JvmStatic
    fun onAppStart() {
        startUptimeMs = SystemClock.uptimeMillis()
    }
}
