/*
 * Forwards each credited-popup request to the navigator it is constructed with.
 */
package app.di.injectors

import ads.AdRequestInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.user.RewardValue

class CreditedPopupNavigator(
    val navigationListener: AppNavigator
) : CreditedPopupListener {

    override fun showCreditedPopup(coinsReward: RewardValue, info: AdRequestInfo) {
        // The third navigator argument is always false on this path.
        navigationListener.showCreditedPopup(coinsReward, info, false)
    }
}
