/*
 * Builds the magnets shop's data provider, router and presenter as a new instance on each call,
 * with nothing cached. createDataProvider and createRouter must run first, because createPresenter
 * takes their results.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import boosts.MagnetTrayState

/**
 * Factory that wires up all presentation layer dependencies for the magnets shop screen.
 */
class PresenterFactory2(
    private val coroutineScope: CoroutineScope,
    private val positionData: MagnetTrayState,
    private val fragment: DorvoLioFragment,
) {

    fun createDataProvider(
        boostsManager: BoostsManager,
        vipAccountStorage: VipAccountStorage,
    ): ItemProvider = MagnetBoostItemsProvider(
        boostsManager = boostsManager,
        vipAccountStorage = vipAccountStorage,
    )

    fun createRouter(
        navigation: ScreenNavigator2,
        showAdLoaderPopupNavigator: RewardDisplay,
    ): RewardListener3 = RouterImpl(
        fragment = fragment,
        navigation = navigation,
        showAdLoaderPopupNavigator = showAdLoaderPopupNavigator,
    )

    /**
     * The presenter receives this factory's coroutineScope and positionData, while only the router
     * receives the fragment.
     */
    fun createPresenter(
        dataProvider: ItemProvider,
        boostsManager: BoostsManager,
        router: RewardListener3,
        deviceHelper: DeviceHelper,
        coinsManager: RewardListener5,
        coinsRouter: CoinsRouter,
        billingSystem: BillingSystem2,
    ): ItemListView3 = DorvoLioPresenter(
        scope = coroutineScope,
        positionData = positionData,
        dataProvider = dataProvider,
        boostsManager = boostsManager,
        router = router,
        deviceHelper = deviceHelper,
        coinsManager = coinsManager,
        coinsRouter = coinsRouter,
        billingSystem = billingSystem,
    )
}
