/*
 * Returns the activity's current window bounds from WindowManager.currentWindowMetrics, a call
 * available from Android API level 30.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import android.graphics.Rect
import android.view.WindowManager

internal object WindowBoundsProvider2 : WindowBoundsProvider {

    override fun getWindowBounds(activity: Activity): Rect {
        return activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
    }
}
