package app.dravavo.di

import app.reward.RewardStateStore
import com.evrito.feature.dravavo.presentation.DravaVoPresenter
import com.evrito.feature.dravavo.presentation.DravaVoPresenterImpl
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the coin reward screen's coroutine scope, which the graph cannot build, so the screen
 * constructs the module.
 */
@Module
class DravaVoPresenterModule(private val coroutineScope: CoroutineScope) {

    @Provides
    fun provideDravaVoPresenter(
        navigator: AppNavigator,
        manager: RewardStateStore,
        coins: CoinsManager,
        analytics: EvritoAnalyticsManager
    ): DravaVoPresenter = DravaVoPresenterImpl(coroutineScope, navigator, manager, coins, analytics)
}
