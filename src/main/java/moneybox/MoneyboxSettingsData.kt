/*
 * Plain settings holder for offer state, accumulated coins and multiplier options.
 */
package moneybox

data class MoneyboxSettingsData(
    val isOfferEnabled: Boolean,
    val accumulatedCoins: Int,
    val isQAMultiplierEnabled: Boolean,
    val coinsMultiplier: Int
)
