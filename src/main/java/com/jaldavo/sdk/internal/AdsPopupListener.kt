package com.jaldavo.sdk.internal

/**
 * Implementations receive each popup model to show; nothing is returned.
 */
interface AdsPopupListener {
    fun showPopup(adsPopupModel: AdsPopupModel)
}
