/*
 * Declares the callback contract through which ad popup models are handed off for display.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel

interface AdsPopupListener {
    fun showPopup(adsPopupModel: AdsPopupModel)
}
