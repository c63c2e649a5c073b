/*
 * Routes force-update actions to the store-opening strategy and to the app navigator.
 */
package forceupdate.ui

import com.rentania.mpuzzle.android.OpenStoreStrategyFactory
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class ForceUpdateRouterImpl(
    private val storeStrategy: OpenStoreStrategyFactory,
    private val navigationListener: AppNavigator
) : ForceUpdateRouter {

    override fun openAppInStore() {
        // Does nothing when the factory returns no strategy.
        storeStrategy.getOpenStoreStrategy()?.openStore()
    }

    override fun moveBack() {
        navigationListener.moveBack()
    }
}
