/*
 * Receives the popup's content once the presenter has finished any loading it needs.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

interface AdsPopupView {

    fun setPopupData(adsPopupModel: AdsPopupModel)
}
