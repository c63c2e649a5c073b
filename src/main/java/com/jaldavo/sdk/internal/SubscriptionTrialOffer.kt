/*
 * Implements OfferModel as a data class that holds only finishTime.
 */
package com.jaldavo.sdk.internal

data class SubscriptionTrialOffer(
    override val finishTime: Long
) : OfferModel
