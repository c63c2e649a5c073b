/*
 * Builds the buy-coins presenter and router from two sources: a coroutine scope and a fragment
 * given once at construction, plus collaborators passed into each provider method. The router
 * returned by provideBuyCoinsRouter is a parameter of provideBuyCoinsPresenter, so it has to be
 * created first.
 */
package app.buycoins

import app.milaren.BuyCoinsPresenter
import app.milaren.BuyCoinsPresenterImpl
import app.milaren.BuyCoinsRouter
import app.milaren.RewardPopupNavigator
import app.device.DeviceInfo
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import offers.noads.VelnoNixState

class BuyCoinsModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment
) {

    /**
     * Passes the module's coroutine scope to BuyCoinsPresenterImpl first, then every argument in
     * the order the constructor takes them.
     */
    fun provideBuyCoinsPresenter(
        router: BuyCoinsRouter,
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        rewardCalculator: RewardCalculator,
        coinsManager: CoinsManager,
        velnoNixManager: VelnoNixState,
        deviceHelper: DeviceInfo,
    ): BuyCoinsPresenter {
        return BuyCoinsPresenterImpl(
            coroutineScope,
            router,
            billingSystem,
            offersManager,
            rewardCalculator,
            coinsManager,
            velnoNixManager,
            deviceHelper,
        )
    }

    /**
     * Only this provider uses the stored fragment, so the presenter never receives it directly.
     */
    fun provideBuyCoinsRouter(
        navigationListener: AppNavigator,
        showAdLoaderPopupNavigator: RewardCallback
    ): BuyCoinsRouter {
        return RewardPopupNavigator(fragment, navigationListener, showAdLoaderPopupNavigator)
    }
}
