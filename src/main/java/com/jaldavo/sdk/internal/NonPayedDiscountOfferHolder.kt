/*
 * Forwards discount queries to an optional NonPayedDiscountOffer. Until one is set, isActive
 * returns false and getRemainingMillis returns 0.
 */
package com.jaldavo.sdk.internal

import offers.NonPayedDiscountOffer

class NonPayedDiscountOfferHolder : DiscountOfferHost {

    private var discountOfferManager: NonPayedDiscountOffer? = null

    /**
     * Each call replaces any earlier manager.
     */
    override fun setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager: NonPayedDiscountOffer) {
        discountOfferManager = nonPayedDiscountOfferManager
    }

    override fun isActive(): Boolean =
        discountOfferManager?.isActive() ?: false

    override fun getRemainingMillis(): Long =
        discountOfferManager?.getRemainingMillis() ?: 0L

}
