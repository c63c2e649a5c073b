/*
 * Holds tray, banner and gap sizes for a scene and derives the space they take. A size counts only
 * when its flag is set.
 */
package app.scene

data class TrayInfo(
    @get:JvmName("hasMainTray") val hasMainTray: Boolean,
    @get:JvmName("hasSecondaryTray") val hasSecondaryTray: Boolean,
    @get:JvmName("hasBanner") val hasBanner: Boolean,
    val traySize: Int,
    val maxAdDividerSize: Int,
    val maxAdBannerSize: Int,
    val navigationBarGapSize: Int,
    var expandableMenuIsUsed: Boolean = false,
) {
    fun hasTray() = hasMainTray || hasSecondaryTray
    fun getAdBannerSize(): Int = if (hasBanner) maxAdBannerSize else 0
    fun getAdDividerSize(): Int = if (hasBanner) maxAdDividerSize else 0
    fun getAdSize(): Int = getAdDividerSize() + getAdBannerSize()
    /**
     * The only getter that reads the mutable expandableMenuIsUsed field.
     */
    fun getMenuPanelSize(): Int = if (expandableMenuIsUsed) 0 else traySize
    /**
     * Example: both trays 100, banner 50, divider 10, gap 20 gives 100 + 100 + 60 + 20 = 280.
     */
    fun getTotalSize(): Int {
        var sum = if (hasMainTray) traySize else 0
        if (hasSecondaryTray) sum += traySize
        if (hasBanner) sum += getAdSize()
        return sum + navigationBarGapSize
    }
}
