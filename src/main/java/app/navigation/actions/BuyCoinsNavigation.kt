/*
 * Command that asks the navigator to show coin purchase; isFragmentNavigation returns false.
 */
package app.navigation.actions

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class BuyCoinsNavigation(
    private val navigationListener: AppNavigator
) : NavigationCommand {

    override fun execute() {
        navigationListener.showBuyCoins()
    }

    override fun isFragmentNavigation(): Boolean = false
}
