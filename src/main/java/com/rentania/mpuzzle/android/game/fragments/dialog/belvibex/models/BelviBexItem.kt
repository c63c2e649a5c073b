package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models

/**
 * One card of the next-offer dialog: a puzzle, a product or an offer. The card shows
 * getIconResId() when it is not -1, else the image at getIconPath(); a tap counts only while
 * isEnabled.
 */
interface BelviBexItem {

    fun getId(): String?

    fun getIconPath(): String? = null

    fun getIconResId(): Int = -1

    fun getPriceString(): String? = null

    fun getInfoId(): Long = -1L

    fun isDownloaded(): Boolean = true

    fun isUnlocked(): Boolean = true

    fun isSubscribe(): Boolean = false

    var isEnabled: Boolean
}
