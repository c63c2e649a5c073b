package com.jaldavo.sdk.internal

/**
 * Listener interface for handling callbacks related to the Rest Timer screen.
 */
interface RestTimerScreenListener {

    fun onMoreDetails()

    fun onDismiss()

    /**
     * Updates the rest timer duration.
     *
     * @param restTimerSeconds The new rest timer duration in seconds.
     */
    fun updateRestTimer(restTimerSeconds: Long)

    /**
     * The price arrives as display text, so any formatting happens before this call.
     */
    fun showPrice(price: String)
}
