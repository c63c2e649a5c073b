/*
 * Turns reward callbacks into navigator calls that either show reward popups or open a product
 * purchase, each using the fragment manager given at construction, which may be null.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager

class PopupNavigator2(
    private val navigationListener: ScreenNavigator2,
    private val fragmentManager: FragmentManager?
) : RewardCallback4 {

    override fun addAmount(amount: Int) {
        navigationListener.showRewardPopup(
            rewardType = RewardType9.COINS,
            params = PopupParams(amount),
            fragmentManager = fragmentManager,
        )
    }

    /**
     * Shows a MAGNETS reward popup for the amount, while addAmount shows a COINS one.
     */
    override fun removeAmount(amount: Int) {
        navigationListener.showRewardPopup(
            rewardType = RewardType9.MAGNETS,
            params = PopupParams(amount),
            fragmentManager = fragmentManager,
        )
    }

    override fun purchase(productCode: String) {
        navigationListener.openProductPurchase(productCode, fragmentManager)
    }
}
