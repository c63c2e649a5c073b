/*
 * Shows the coin-credited popup through AppNavigator, tagged with a COINS reward type, on the
 * fragment manager given at construction, which the dialog watches for the popup's destruction.
 */
package presenter

import androidx.fragment.app.FragmentManager
import ads.AdRequestInfo
import ads.RewardType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.user.RewardValue

class SellAllIngredientsRouterImpl(
    private val navigationListener: AppNavigator,
    private val fragmentManager: FragmentManager
) : SellAllIngredientsRouter {
    override fun showCreditedPopup(coinsReward: RewardValue) {
        navigationListener.showCreditedPopup(
            coinsReward,
            AdRequestInfo(RewardType.COINS),
            false,
            fragmentManager
        )
    }
}
