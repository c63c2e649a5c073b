/*
 * Builds a `VelvoDorSendPresenter` from the factory's scope and navigation data plus the caller's
 * repositories, router and coins manager. It also wraps a `NavigationListener` in
 * `NavigationAdapter2` to serve as that router.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class ControllerFactory2(
    private val coroutineScope: CoroutineScope,
    private val navigationData: ProductCodeBase
) {
    fun createController(
        manager: PurchaseRepository2,
        router: PackGiftRouter,
        dataController: ShopRepository,
        coinsManager: CoinsManager
    ): VelvoDorSendContract {
        return VelvoDorSendPresenter(
            coroutineScope,
            navigationData,
            manager,
            router,
            dataController,
            coinsManager
        )
    }

    /**
     * Its result is the router that `createController` expects.
     */
    fun createRouter(navigation: NavigationListener): PackGiftRouter {
        return NavigationAdapter2(navigation)
    }

}
