package app.weldedex.di

import android.content.Context
import com.evrito.api.ApiServers
import com.evrito.feature.weldedex.data.WeldeDexDataStore
import com.evrito.feature.weldedex.data.WeldeDexDataStoreImpl
import com.evrito.feature.weldedex.domain.WeldeDexAnalytics
import com.evrito.feature.weldedex.domain.WeldeDexAnalyticsImpl
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.jaldavo.sdk.internal.WeldeDexManagerImpl
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

/**
 * App-level bindings of the returning-user and churn-offer rewards: their store, analytics and the
 * repository that claims them. Each method builds a new instance; the graph keeps one.
 */
class WeldeDexModule {
    fun provideWeldeDexDataStore(context: Context): WeldeDexDataStore = WeldeDexDataStoreImpl(context)

    fun provideWeldeDexAnalytics(
        evritoAnalyticsManager: EvritoAnalyticsManager,
        boostsAnalyticsManager: BoostsAnalyticsManager
    ): WeldeDexAnalytics = WeldeDexAnalyticsImpl(evritoAnalyticsManager, boostsAnalyticsManager)

    /**
     * Arguments go to WeldeDexManagerImpl by position, in its constructor order.
     */
    fun provideWeldeDexRepository(
        appCoroutineScope: CoroutineScope,
        dataStore: WeldeDexDataStore,
        evritoApi: ApiServers,
        analytics: WeldeDexAnalytics,
        subscribeManager: SubscribeManager,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        talmeTroManager: TalmeTroManager,
        billingSystem: BillingSystem,
        downloadManager: PackDownloadManager3
    ): WeldeDexRepository = WeldeDexManagerImpl(
        appCoroutineScope,
        dataStore,
        evritoApi,
        analytics,
        subscribeManager,
        coinsManager,
        boostsManager,
        talmeTroManager,
        billingSystem,
        downloadManager
    )
}
