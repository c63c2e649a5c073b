/*
 * Computes the ratio between the display's real size and a given device size, but only when one of
 * three game-related packages is installed; otherwise both scales are 1. Each call checks
 * installation again and reads the real metrics from the window's default display.
 */
package com.rentania.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window

object SamsungDisplayScale {
    private fun hasSamsungGameApp(context: Context): Boolean =
            PackageInstallChecker.run {
                isPackageInstalled(context, "com.samsung.android.game.gos")
                        || isPackageInstalled(context, "com.samsung.android.game.gamehome")
                        || isPackageInstalled(context, "com.samsung.android.game.gametools")
            }

    fun getSamsungHeightScale(window: Window, deviceRealHeight: Int): Float {
        var heightScale = 1f
        if (hasSamsungGameApp(window.context)) {
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            // For example, a real height of 2220 with deviceRealHeight 2960 gives 0.75; a zero
            // device height yields Infinity or NaN.
            heightScale = displayMetrics.heightPixels.toFloat() / deviceRealHeight.toFloat()
        }
        return heightScale
    }

    fun getSamsungWidthScale(window: Window, deviceRealWidth: Int): Float {
        var widthScale = 1f
        if (hasSamsungGameApp(window.context)) {
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            widthScale = displayMetrics.widthPixels.toFloat() / deviceRealWidth.toFloat()
        }
        return widthScale
    }
}
