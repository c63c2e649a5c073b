/*
 * Computes layout heights for trays, an ad banner and a navigation bar gap from fixed sizes; only
 * the expandable-menu flag can change after construction.
 */
package com.jaldavo.sdk.internal

data class TrayInfo(
    val hasMainTray: Boolean,
    val hasSecondaryTray: Boolean,
    val hasBanner: Boolean,
    private val traySize: Int,
    private val maxAdDividerSize: Int,
    private val maxAdBannerSize: Int,
    private val navigationBarGapSize: Int,
    private var expandableMenuIsUsed: Boolean = false,
) {
    /**
     * Both banner and divider sizes drop to zero without a banner, so totalAdSize is zero too.
     */
    val bannerSize: Int
        get() = if (hasBanner) {
            maxAdBannerSize
        } else {
            0
        }

    val dividerSize: Int
        get() = if (hasBanner) {
            maxAdDividerSize
        } else {
            0
        }

    val totalAdSize: Int
        get() = dividerSize + bannerSize

    fun isExpandableMenuUsed() = expandableMenuIsUsed

    /**
     * This reports zero while the expandable menu is in use, whereas getTotalHeight and
     * baseTraySize ignore that flag.
     */
    val getTraySize: Int
        get() = if (expandableMenuIsUsed) 0 else traySize

    val getNavigationBarGapSize: Int
        get() = navigationBarGapSize

    /**
     * For example, two trays of 50, a banner of 60 with a divider of 4, and a gap of 20 give
     * 50+50+64+20 = 184.
     */
    fun getTotalHeight(): Int {
        var height = 0
        if (hasMainTray) {
            height += traySize
        }

        if (hasSecondaryTray) {
            height += traySize
        }

        if (hasBanner) {
            height += totalAdSize
        }

        return height + navigationBarGapSize
    }

    val baseTraySize: Int
        get() = traySize

    val hasAnyTray: Boolean
        get() = hasMainTray || hasSecondaryTray

    fun setExpandableMenuUsed(isUsed: Boolean) {
        expandableMenuIsUsed = isUsed
    }
}
