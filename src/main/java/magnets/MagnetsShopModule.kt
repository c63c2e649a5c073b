package magnets

import app.device.DeviceInfo
import boosts.BoostItemsSource
import boosts.MagnetBoostItems
import boosts.MagnetTrayState
import com.evrito.feature.dorvolio.presentation.DorvoLioDialog
import com.evrito.feature.dorvolio.presentation.DorvoLioPresenter
import com.evrito.feature.dorvolio.presentation.DorvoLioPresenterImpl
import com.evrito.feature.dorvolio.presentation.DorvoLioRouter
import com.evrito.feature.dorvolio.presentation.DorvoLioRouterImpl
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the magnets shop dialog's scope, the tray position it opened from and the dialog itself,
 * which the graph cannot build, so the dialog constructs the module.
 */
@Module
class MagnetsShopModule(
    private val coroutineScope: CoroutineScope,
    private val positionData: MagnetTrayState,
    private val fragment: DorvoLioDialog
) {

    @Provides
    fun provideDorvoLioPresenter(
        dataProvider: BoostItemsSource,
        boostsManager: BoostsManager,
        router: DorvoLioRouter,
        deviceHelper: DeviceInfo,
        coinsManager: CoinsManager,
        coinsRouter: NotEnoughCoinsView,
        billingSystem: BillingSystem
    ): DorvoLioPresenter = DorvoLioPresenterImpl(
        coroutineScope,
        positionData,
        dataProvider,
        boostsManager,
        router,
        deviceHelper,
        coinsManager,
        coinsRouter,
        billingSystem
    )

    @Provides
    fun provideDorvoLioRouter(
        navigation: AppNavigator,
        showAdLoaderPopupNavigator: RewardCallback
    ): DorvoLioRouter = DorvoLioRouterImpl(fragment, navigation, showAdLoaderPopupNavigator)

    @Provides
    fun provideBoostItemsSource(
        boostsManager: BoostsManager,
        vipAccountStorage: VipAccountChecker
    ): BoostItemsSource = MagnetBoostItems(boostsManager, vipAccountStorage)
}
