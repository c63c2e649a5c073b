/*
 * Computes width and height scale factors for a window when any of three Samsung game packages is
 * enabled, as reported by PackageChecker. Otherwise each getter returns 1.0. The packages are
 * rechecked on every call, and no state is kept.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.util.DisplayMetrics
import android.view.Window

internal object SamsungGameScaler {
    private fun isSamsungGameToolInstalled(context: Context): Boolean {
        return PackageChecker.isPackageEnabled(
            context, "com.samsung.android.game.gos"
        ) || PackageChecker.isPackageEnabled(
            context, "com.samsung.android.game.gamehome"
        ) || PackageChecker.isPackageEnabled(
            context, "com.samsung.android.game.gametools"
        )
    }

    fun getWidthScale(window: Window, deviceRealWidth: Int): Float {
        val context = window.context

        if (isSamsungGameToolInstalled(context)) {
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            // Real display width divided by the caller's width; for example, 1080 over 1440 gives
            // 0.75. A zero argument yields infinity or NaN, not an exception.
            return displayMetrics.widthPixels.toFloat() / deviceRealWidth.toFloat()
        }

        return 1.0f
    }

    fun getHeightScale(window: Window, deviceRealHeight: Int): Float {
        val context = window.context

        if (isSamsungGameToolInstalled(context)) {
            val displayMetrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            return displayMetrics.heightPixels.toFloat() / deviceRealHeight.toFloat()
        }

        return 1.0f
    }
}
