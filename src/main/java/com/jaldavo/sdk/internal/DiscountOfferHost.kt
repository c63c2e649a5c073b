package com.jaldavo.sdk.internal

/**
 * The manager arrives through the setter, not through a constructor.
 */
interface DiscountOfferHost {
    fun setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager: NonPayedDiscountOfferManager)
    val isActive: Boolean
    val remainingMillis: Long
}
