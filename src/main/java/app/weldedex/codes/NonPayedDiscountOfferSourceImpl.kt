/*
 * Forwards both reads to the manager once it is set; before setNonPayedDiscountOfferManager is
 * called they return 0 and false.
 */
package app.weldedex.codes

import offers.NonPayedDiscountOffer

class NonPayedDiscountOfferSourceImpl : NonPayedDiscountOfferSource {

    /**
     * Null until set; setting it again redirects all later reads.
     */
    private var manager: NonPayedDiscountOffer? = null

    override val nonPayedDiscountOfferTimeLeft: Long
        get() {
            return manager?.leftTime ?: 0L
        }

    override val isNonPayedDiscountOfferInProcess: Boolean
        get() {
            return manager?.isOfferInProcess ?: false
        }

    override fun setNonPayedDiscountOfferManager(nonPayedDiscountOfferManager: NonPayedDiscountOffer) {
        manager = nonPayedDiscountOfferManager
    }
}
