/*
 * Opens the popup that reports coins credited after a sale.
 */
package presenter

import com.rentania.mpuzzle.android.user.RewardValue

interface SellAllIngredientsRouter {
    fun showCreditedPopup(coinsReward: RewardValue)
}
