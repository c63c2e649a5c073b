package app.emailsubscription2

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

/**
 * The success popup opens in the dialog's child fragment manager, so the dialog sees it close.
 */
class EmailSubscriptionRouterImpl(
    private val navigationListener: AppNavigator,
    private val childFragmentManager: FragmentManager
) : EmailSubscriptionRouter {

    override fun openSuccessScreen(email: String) {
        navigationListener.showEmailSubscriptionSuccessPopup(email, childFragmentManager)
    }

    override fun showNoInternet() {
        navigationListener.showNoInternetPopup()
    }
}
