/*
 * Exposes a NextLanviTecData's product code and big icon URL as a BelviBexItem, together with its
 * isPlayables flag, and always reports the item as downloaded and unlocked.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

class LanviTecDataItem(val data: NextLanviTecData) : BelviBexItem {

    private var mPackageId: String? = data.product.code
    private var mIconPath: String? = data.product.bigIconUrl
    /**
     * Never reassigned, so getInfoId always returns -1.
     */
    private var mPackageInfoId: Long = -1L

    /**
     * Read from data on every access.
     */
    val isPlayables get() = data.isPlayables

    override fun getIconPath(): String? {
        return mIconPath
    }

    override fun getInfoId(): Long {
        return mPackageInfoId
    }

    override fun isDownloaded(): Boolean = true

    override fun isUnlocked(): Boolean = true

    override fun getId(): String? {
        return mPackageId
    }

    override var isEnabled = true
}
