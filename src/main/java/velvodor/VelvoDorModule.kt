/*
 * Factory for the send screen's collaborators, created with a coroutine scope and the share
 * navigation data. The router factory wraps an AppNavigator in a NavigationRouter, which can then
 * be passed as the router argument of the presenter factory.
 */
package velvodor

import router.NavigationRouter
import router.PackAsGiftRouter
import app.share.model.ShareBase
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendPresenter
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendPresenterImpl
import kotlinx.coroutines.CoroutineScope

class VelvoDorModule(val coroutineScope: CoroutineScope,
                       private val navigationData: ShareBase) {

    /**
     * Builds a new presenter on each call; every presenter from one module instance shares its
     * scope and navigation data.
     */
    fun provideVelvoDorPresenter(
            manager: PackGiftInteractor,
            router: PackAsGiftRouter,
            dataController: ShopRepository,
            coinsManager: CoinsManager): VelvoDorSendPresenter =
            VelvoDorSendPresenterImpl(coroutineScope, navigationData, manager, router, dataController, coinsManager)

    /**
     * Returns a fresh NavigationRouter on every call.
     */
    fun provideVelvoDorRouter(navigation: AppNavigator): PackAsGiftRouter =
            NavigationRouter(navigation)

}
