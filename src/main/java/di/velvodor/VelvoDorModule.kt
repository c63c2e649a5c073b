package di.velvodor

import com.evrito.api.ApiServers
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.velvodor.domain.GiftAnalytics
import com.evrito.feature.velvodor.domain.GiftAnalyticsImpl
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.velvodor.domain.VelvoDorManagerImpl
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

/**
 * App-level bindings of the pack-as-gift feature: its analytics and the manager that sends and
 * receives gifts. Each method builds a new instance; the graph keeps one.
 */
@Module
class VelvoDorModule {
    @Provides
    @Singleton
    fun provideVelvoDorAnalyticsManager(analyticsManager: EvritoAnalyticsManager): GiftAnalytics =
        GiftAnalyticsImpl(analyticsManager)

    @Provides
    @Singleton
    fun provideVelvoDorManager(
        scope: CoroutineScope,
        api: ApiServers,
        marketApi: ShopRepository,
        analytics: GiftAnalytics,
        startConditions: StartConditionsChecker,
        coins: CoinsManager,
        beldaVexManager: BeldaVexManager
    ): PackGiftInteractor = VelvoDorManagerImpl(scope, api, marketApi, analytics, startConditions, coins, beldaVexManager)
}
