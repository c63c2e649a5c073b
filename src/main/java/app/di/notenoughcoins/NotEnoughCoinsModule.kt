/*
 * Builds the not-enough-coins presenter and router. The presenter receives the router, the
 * randombox controller and the device info, plus the coroutine scope fixed when the module was
 * constructed. Every presenter this module creates therefore shares that one scope.
 */
package app.di.notenoughcoins

import app.device.DeviceInfo
import app.notenoughcoins.NotEnoughCoinsPresenter
import app.notenoughcoins.NotEnoughCoinsPresenterImpl
import app.notenoughcoins.NotEnoughCoinsRouter
import app.notenoughcoins.NotEnoughCoinsRouterImpl
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import kotlinx.coroutines.CoroutineScope

class NotEnoughCoinsModule(private val coroutineScope: CoroutineScope) {

    /**
     * Each call returns a new presenter; the scope comes from the module field, not from the
     * arguments.
     */
    fun provideNotEnoughCoinsPresenter(
        router: NotEnoughCoinsRouter,
        randomboxScheduler: RandomboxController,
        deviceHelper: DeviceInfo
    ): NotEnoughCoinsPresenter {
        return NotEnoughCoinsPresenterImpl(
            coroutineScope,
            router,
            randomboxScheduler,
            deviceHelper
        )
    }

    fun provideNotEnoughCoinsRouter(navigationListener: AppNavigator): NotEnoughCoinsRouter {
        return NotEnoughCoinsRouterImpl(navigationListener)
    }
}
