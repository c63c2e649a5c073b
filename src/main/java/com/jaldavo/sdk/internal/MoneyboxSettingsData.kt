/*
 * Moneybox settings: offer flag, accumulated coins, QA multiplier flag and its factor.
 */
package com.jaldavo.sdk.internal

data class MoneyboxSettingsData(
    val isOfferEnabled: Boolean,
    val accumulatedCoins: Int,
    val isQAMultiplierEnabled: Boolean,
    val coinsMultiplier: Int
)
