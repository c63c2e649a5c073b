package app.di4

import android.content.Context
import analytics.NoInterEventSender
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import com.rentania.domain.AnalyticsDataStore
import com.rentania.domain.AnalyticsDataStoreImpl
import com.rentania.domain.NoInterAnalyticsManagerImpl
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.PremiumAccountStorage
import com.rentania.utils.analytics.EvritoAnalyticsManager

class AnalyticsModule {

    /**
     * Context-backed storage that the sender below takes as its second argument.
     */
    fun provideAnalyticsDataStore(
        context: Context,
    ): AnalyticsDataStore {
        return AnalyticsDataStoreImpl(context)
    }

    /**
     * The sender also reads gold pack, subscription and premium account state, all passed in
     * constructor order. It is exposed only as NoInterEventSender.
     */
    fun provideNoInterManager(
        evritoAnalyticsManager: EvritoAnalyticsManager,
        analyticsDataStore: AnalyticsDataStore,
        goldPackStorage: GoldPackStorage,
        subscribeManager: SubscribeManager,
        premiumAccountStorage: PremiumAccountStorage,
    ): NoInterEventSender {
        return NoInterAnalyticsManagerImpl(
            evritoAnalyticsManager,
            analyticsDataStore,
            goldPackStorage,
            subscribeManager,
            premiumAccountStorage,
        )
    }
}
