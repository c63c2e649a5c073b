package com.jaldavo.sdk.internal

import android.app.Activity
import android.graphics.Rect
import android.os.Build

internal fun interface WindowBoundsProvider {
    /** Returns the window bounds of [activity]. */
    fun getWindowBounds(activity: Activity): Rect

    companion object {
        /**
         * Returns the [WindowBoundsProvider] instance that best matches the current
         * SDK_INT.
         */
        fun forCurrentSdk(): WindowBoundsProvider =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowBoundsProvider2
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> WindowBoundsProviderApi29
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> WindowBoundsProviderApi28
                else -> WindowBoundsProviderLegacy
            }
    }
}
