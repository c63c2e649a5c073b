/*
 * Adjusts a UI timeout for accessibility by turning what the content holds into
 * AccessibilityManager content flags and asking the system for a recommended value. On API 29 and
 * later the recommendation comes through AccessibilityTimeouts. On older versions the only change
 * is for content with controls while touch exploration is on, which gets an unlimited timeout.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager

/**
 * An implementation of [TimeoutAdjuster] which wraps [AccessibilityTimeouts].
 */
class AccessibilityTimeoutAdjuster(context: Context) : TimeoutAdjuster {
    private val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun adjustTimeout(
        originalTimeoutMillis: Long,
        containsIcons: Boolean,
        containsText: Boolean,
        containsControls: Boolean
    ): Long {
        // The flags are only used inside the int-sized branch, so setting the icon flag here has
        // no effect for larger timeouts.
        var flags =
            if (containsIcons) AccessibilityManager.FLAG_CONTENT_ICONS else 0
        if (originalTimeoutMillis < Int.MAX_VALUE) {
            // The recommended timeout only works with int sized timeouts,
            // longer timeouts are returned unchanged.
            if (containsText) flags =
                flags or AccessibilityManager.FLAG_CONTENT_TEXT
            if (containsControls) {
                flags =
                    flags or AccessibilityManager.FLAG_CONTENT_CONTROLS
            }
            if (Build.VERSION.SDK_INT >= 29) {
                val shadowClampedTimeout = AccessibilityTimeouts.getRecommendedTimeoutMillis(
                    accessibilityManager, originalTimeoutMillis.toInt(), flags
                )

                // A recommendation of Int.MAX_VALUE becomes Long.MAX_VALUE. Any other value, for
                // example 5000, comes back widened to 5000L.
                return if (shadowClampedTimeout == Int.MAX_VALUE) {
                    // Int.MAX_VALUE stands for an unlimited timeout
                    Long.MAX_VALUE
                } else {
                    shadowClampedTimeout.toLong()
                }
            } else if (containsControls && accessibilityManager.isTouchExplorationEnabled) {
                // Before API 29 there is no recommendation call, so content with controls never
                // times out while touch exploration is on.
                return Long.MAX_VALUE
            }
        }
        // Reached for timeouts of Int.MAX_VALUE or more, and on older APIs when the controls and
        // touch-exploration case does not apply.
        return originalTimeoutMillis
    }
}
