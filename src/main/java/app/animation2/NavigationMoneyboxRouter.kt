/*
 * Shows billing errors as an info popup through the app navigator, using the localized
 * conversion-offer price error string from the app context.
 */
package app.animation2

import app.resource2.StringResources
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext

class NavigationMoneyboxRouter(private val navigationListener: AppNavigator) : MoneyboxRouter {
    override fun showBillingError() {
        navigationListener.showInfoPopup(AppContext.getInstance().getString(StringResources.conversion_offer_price_error))
    }
}
