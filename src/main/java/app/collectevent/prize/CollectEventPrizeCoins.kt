/*
 * Coin prize for one checkpoint, with a raw amount and a type.
 */
package app.collectevent.prize

data class CollectEventPrizeCoins(
    val checkPointIndex: Int,
    val coinsAmount: Int,
    val coinsType: CoinsType,
) : CollectEventPrize
