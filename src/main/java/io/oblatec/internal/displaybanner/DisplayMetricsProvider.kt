/*
 * Reads the system-wide screen width, height and density into a plain value. Resources.getSystem()
 * ignores app-specific configuration, and each read builds a fresh snapshot.
 */
package io.oblatec.internal.displaybanner

import android.content.res.Resources

interface DisplayMetricsProvider {
    data class DisplayMetrics(val widthPixels: Int, val heightPixels: Int, val density: Float)

    val displayMetrics: DisplayMetrics

    class SystemDisplayMetricsProvider : DisplayMetricsProvider {
        override val displayMetrics: DisplayMetrics
            get() {
                val displayMetrics = Resources.getSystem().displayMetrics
                return DisplayMetrics(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.density)

            }
    }
}
