/*
 * Supplies the force-update presenter and router. The presenter receives the coroutine scope
 * passed to this module. The router is built from a store-opening strategy factory and the app
 * navigator.
 */
package app.forceupdate

import com.rentania.mpuzzle.android.OpenStoreStrategyFactory
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import forceupdate.ui.ForceUpdatePresenter
import forceupdate.ui.ForceUpdatePresenterImpl
import forceupdate.ui.ForceUpdateRouter
import forceupdate.ui.ForceUpdateRouterImpl
import kotlinx.coroutines.CoroutineScope

class ForceUpdateModule(private val coroutineScope: CoroutineScope) {

    fun provideForceUpdatePresenter(router: ForceUpdateRouter): ForceUpdatePresenter =
        ForceUpdatePresenterImpl(coroutineScope, router)

    fun provideForceUpdateRouter(
        storeStrategyFactory: OpenStoreStrategyFactory,
        navigationListener: AppNavigator
    ): ForceUpdateRouter {
        return ForceUpdateRouterImpl(storeStrategyFactory, navigationListener)
    }
}
