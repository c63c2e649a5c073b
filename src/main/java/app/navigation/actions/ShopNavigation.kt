/*
 * Command that moves to the shop through the navigator; reported as fragment navigation.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class ShopNavigation(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.moveShop()
    }

    override fun isFragmentNavigation(): Boolean = true
}
