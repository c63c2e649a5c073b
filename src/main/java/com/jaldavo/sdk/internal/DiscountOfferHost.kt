package com.jaldavo.sdk.internal

import offers.NonPayedDiscountOffer

/**
 * Host contract: receives an offer manager and reports activity and remaining milliseconds.
 */
interface DiscountOfferHost {
    fun setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager: NonPayedDiscountOffer)
    val isActive: Boolean
    val remainingMillis: Long
}
