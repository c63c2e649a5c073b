/*
 * Builds a TrayInfo from the caller's tray flags, a fixed tray size and config values. getTrayInfo
 * adds the config's banner divider height, a device-dependent bottom offset and an optional
 * navigation bar gap. The offset and the gap are converted from dp to pixels, while traySize is
 * passed through unchanged.
 */
package com.rentania.mpuzzle.android

import android.app.Activity
import app.device.ScreenUtils
import app.scene.TrayInfo
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.utils.ViewUtils
import ui.immersive.ImmersiveMode

class TrayInfoProvider(private val activity: Activity, private val traySize: Int, private val gameConfigsManager: GameConfigsManager) {

    fun getTrayInfo(hasMainTray: Boolean, hasSecondaryTray: Boolean, hasBanner: Boolean): TrayInfo {
        var navigationBarGapSize = 0
        // The gap applies only when there is no banner and immersive mode needs one. A missing
        // config link yields 0, so dpToPx(0) adds no gap.
        if (!hasBanner && ImmersiveMode.needNavigationBarGap()) {
            navigationBarGapSize = gameConfigsManager.navigationBarConfig?.trayGapConfig?.size ?: 0
        }
        return TrayInfo(
            hasMainTray,
            hasSecondaryTray,
            hasBanner,
            traySize,
            gameConfigsManager.bannerConfig.dividerHeight,
            getBottomOffsetPx(),
            ViewUtils.dpToPx(navigationBarGapSize)
        )
    }

    private fun getBottomOffsetPx(): Int {
        // Bottom offset in dp; Amazon tablets get a larger one
        val bottomOffsetDp =
            if (BuildFlavor.isAmazon() && ScreenUtils.isTablet()) {
                90
            } else {
                50
            }
        return ViewUtils.dpToPx(bottomOffsetDp)
    }

    companion object{

    }
}
