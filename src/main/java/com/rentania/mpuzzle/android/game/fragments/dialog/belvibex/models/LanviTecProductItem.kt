/*
 * Exposes a Product's code and big icon URL as a BelviBexItem with info id -1, reports it as
 * downloaded and unlocked, and leaves it enabled until isEnabled is changed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import app.puzzle.model.Product

/**
 * Same as LanviTecDataItem, but built from a bare Product with no isPlayables flag.
 */
class LanviTecProductItem(product: Product) : BelviBexItem {

    private var mPackageId: String? = product.code
    private var mIconPath: String? = product.bigIconUrl
    /**
     * Never reassigned, so getInfoId always returns -1.
     */
    private var mPackageInfoId: Long = -1L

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
