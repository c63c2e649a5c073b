/*
 * Implements NotEnoughCoinsView by sending both of its calls to the navigator's buy-coins screen.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class BuyCoinsNavigator (
    val navigationListener: AppNavigator
) : NotEnoughCoinsView {
    override fun showBuyCoins() {
        navigationListener.showBuyCoins()
    }

    /**
     * Makes the same showBuyCoins call as above.
     */
    override fun showNotEnoughCoins() {
        navigationListener.showBuyCoins()
    }
}
