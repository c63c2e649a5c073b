/*
 * Completion requirements: wins needed, plus purchase and subscription flags that default to off.
 */
package app.promo

data class PromoCompleteCondition(var winForReward: Int = 0, var makePurchase: Boolean = false, var makeSubscription: Boolean = false)
