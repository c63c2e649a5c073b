/*
 * Exposes a SinglePuzzle's preview URL as the icon path of a BelviBexItem.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import com.rentania.mpuzzle.android.showcase.SinglePuzzle

class SinglePuzzleLanviTecItem(val singlePuzzle: SinglePuzzle) : BelviBexItem {

    /**
     * Never assigned, so getId always returns null.
     */
    private var mPackageId: String? = null

    override fun getIconPath(): String {
        return singlePuzzle.previewUrl
    }

    override fun getId(): String? {
        return mPackageId
    }

    override var isEnabled = true
}
