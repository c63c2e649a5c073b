package com.evrito.feature.offerssystem.domain

interface OfferTimerSettings {
    /**
     * Epoch milliseconds; OfferTimerImpl treats any value above zero as a started offer.
     */
    var startTime: Long
    fun resetStartedTime()
    fun onTimerEnded()
}
