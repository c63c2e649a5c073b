/*
 * Adapts a SinglePuzzle to BelviBexItem, using its code as the id and its preview URL as the icon
 * path, with fixed values for every other member.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

import com.rentania.mpuzzle.android.showcase.SinglePuzzle

class SinglePuzzleItem(val singlePuzzle: SinglePuzzle) : BelviBexItem {
    override fun getId(): String = singlePuzzle.code

    override fun getInfoId(): Long = -1L

    override fun getIconPath(): String = singlePuzzle.previewUrl

    /**
     * Fixed at -1, like getInfoId, so no drawable resource is supplied.
     */
    override fun getIconResId(): Int = -1

    override fun getPriceString(): String? = null

    override fun isDownloaded(): Boolean = true

    override fun isSubscribe(): Boolean = false

    override fun isUnlocked(): Boolean = true

    override var isEnabled = true
}
