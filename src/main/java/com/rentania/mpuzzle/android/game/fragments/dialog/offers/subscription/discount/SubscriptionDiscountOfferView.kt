/*
 * Screen contract for the discount offer. The presenter calls init and the price setters as its
 * data arrives, and calls exit on close.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount

import subscription.offers.SubscriptionDiscountOffer

import java.io.File

interface SubscriptionDiscountOfferView {
    fun init(offer: SubscriptionDiscountOffer, bg: File)
    fun setLoadingVisibility(value: Boolean)
    /**
     * The discount value comes straight from offer.discount. An empty price string means that
     * price was not found.
     */
    fun initMonthlyPrice(price: String, discountPrice: String, discount: Int)
    fun initAnnuallyPrice(price: String, discountPrice: String, discount: Int)
    fun exit()

}
