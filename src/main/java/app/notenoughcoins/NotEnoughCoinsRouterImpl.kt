/*
 * Forwards each route to AppNavigator one to one; the package selector is opened with a null
 * argument.
 */
package app.notenoughcoins

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class NotEnoughCoinsRouterImpl(val navigation: AppNavigator) : NotEnoughCoinsRouter {

    override fun moveRandomBox() {
        navigation.moveRandomBox()
    }

    override fun movePackageSelector() {
        navigation.movePackageSelector(null)
    }

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }
}
