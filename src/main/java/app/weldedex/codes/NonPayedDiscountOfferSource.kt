/*
 * Reads an offer's time left and running state, from a manager set later.
 */
package app.weldedex.codes

import offers.NonPayedDiscountOffer

interface NonPayedDiscountOfferSource {
    val nonPayedDiscountOfferTimeLeft: Long
    val isNonPayedDiscountOfferInProcess: Boolean

    fun setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager: NonPayedDiscountOffer)
}
