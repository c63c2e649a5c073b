/*
 * Holds the conditions for completing a promo: a win count for the reward, plus purchase and
 * subscription flags.
 */
package com.jaldavo.sdk.internal

data class PromoCompleteCondition(
    var winForReward: Int = 0,
    var makePurchase: Boolean = false,
    var makeSubscription: Boolean = false
) {
    override fun toString(): String {
        return "PromoCompleteCondition(winForReward=$winForReward, makePurchase=$makePurchase, makeSubscription=$makeSubscription)"
    }
}
