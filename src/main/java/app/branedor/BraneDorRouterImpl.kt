/*
 * Forwards each navigation request unchanged to the injected AppNavigator, with no logic of its
 * own.
 */
package app.branedor

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class BraneDorRouterImpl(private val navigationListener: AppNavigator) : BraneDorRouter {

    override fun moveShop() {
        navigationListener.moveShop()
    }

    override fun showInfoPopup(message: String) {
        navigationListener.showInfoPopup(message)
    }
}
