/*
 * Builds a TrayInfo giving which trays and bottom banner are visible and their pixel sizes. Tray
 * size comes from the constructor, divider size from the banners config, and bottom height from
 * the navigation bar config.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import android.app.Activity

class TrayLayoutFactory(
    private val activity: Activity,
    private val traySize: Int,
    private val gameConfigsManager: GameConfigsManager
) {
    fun createLayout(
        hasMainTray: Boolean,
        hasSecondaryTray: Boolean,
        hasBanner: Boolean
    ): TrayInfo {
        // Nonzero only when no banner is shown and the navigation bar feature is on; a missing
        // config or settings gives 0 dp.
        val customNavigationBarHeight =
            if (!hasBanner && NavigationBarFeature.isEnabled) {
                gameConfigsManager.navigationBarConfig?.bannerSettings?.size ?: 0
            } else {
                0
            }

        return TrayInfo(
            mainTrayVisible = hasMainTray,
            isSecondaryVisible = hasSecondaryTray,
            bottomBannerVisible = hasBanner,
            traySizePx = traySize,
            dividerSizePx = gameConfigsManager.bannersConfig.dividerSize,
            trayHeightPx = getTrayHeightDp(),
            bottomBannerHeightPx = customNavigationBarHeight.dpToPx(),
        )
    }

    /**
     * A compact tablet gets 90 dp and anything else 50 dp, returned after conversion to pixels.
     */
    private fun getTrayHeightDp() = (if (PlatformInfo.isTablet && DeviceUtils.isCompact()) 90 else 50).dpToPx()

    companion object
}
