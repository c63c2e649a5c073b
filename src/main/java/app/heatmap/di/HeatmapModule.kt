package app.heatmap.di

import android.content.Context
import app.heatmap.HeatmapDataSink
import com.evrito.feature.heatmap.HeatmapAnalyticsManager
import com.evrito.feature.heatmap.HeatmapAnalyticsManagerImpl
import com.evrito.feature.heatmap.HeatmapManagerImpl
import com.evrito.feature.heatmap.data.HeatmapDataStore
import com.evrito.feature.heatmap.data.HeatmapDataStoreImpl
import com.jaldavo.sdk.internal.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

/**
 * The touch heat map: where its data is kept, its analytics and the manager that records touches.
 */
class HeatmapModule {

    fun provideHeatmapDataStore(context: Context): HeatmapDataStore = HeatmapDataStoreImpl(context)

    fun provideHeatmapAnalytics(analytics: EvritoAnalyticsManager): HeatmapAnalyticsManager =
        HeatmapAnalyticsManagerImpl(analytics)

    fun provideHeatmapManager(
        coroutineScope: CoroutineScope,
        behaviourConfig: BehaviourConfig,
        gameConfigsManager: GameConfigsManager,
        heatmapAnalyticsManager: HeatmapAnalyticsManager,
        heatmapDataStore: HeatmapDataStore,
        constants: GameSettings
    ): HeatmapDataSink = HeatmapManagerImpl(
        coroutineScope,
        behaviourConfig,
        gameConfigsManager,
        heatmapAnalyticsManager,
        heatmapDataStore,
        constants
    )
}
