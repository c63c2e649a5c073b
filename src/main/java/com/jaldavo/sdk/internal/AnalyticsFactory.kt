/*
 * Builds two collaborators by plain construction: a GiftPackReporter wrapping an AnalyticsManager,
 * returned as a PackRewardListener, and a VelvoDorManagerImpl, returned as a PurchaseRepository2.
 * The listener from the first method has the type of the second method's velvoDorAnalyticsManager
 * parameter, so a caller can pass it along. The factory keeps no state, so each call builds a
 * fresh object and the calls may come in any order.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.velvodor.domain.VelvoDorManagerImpl
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.user.coins.CoinsManager

class AnalyticsFactory() {


    fun createVelvoDorAnalyticsManager(evritoAnalyticsManager: AnalyticsManager): PackRewardListener {
        return GiftPackReporter(evritoAnalyticsManager)
    }

    fun createBeldaVexRegistry(
        appCoroutineScope: CoroutineScope,
        evritoApi: ApiServers,
        dataController: ShopRepository,
        velvoDorAnalyticsManager: PackRewardListener,
        startConditionsInteractor: StartConditionsInteractor,
        coinsManager: CoinsManager,
        beldaVexManager: BeldaVexManager,
        shopBlocksRepository: ShopBlocksRepository
    ): PurchaseRepository2 {
        // Arguments pass unchanged, in declared order, into VelvoDorManagerImpl.
        return VelvoDorManagerImpl(appCoroutineScope, evritoApi, dataController, velvoDorAnalyticsManager,
            startConditionsInteractor, coinsManager, beldaVexManager, shopBlocksRepository)
    }
}
