/*
 * Supplies the presenter for the AlreTec dialog. The coroutine scope and the InterstitialInfo
 * cannot come from the graph, so the module instance given to the factory holds them. Dagger
 * resolves the ad provider, the analytics, the ad-disable offer events and the start conditions
 * from the parent graph.
 */
package app.alretec.di

import ads.InterstitialInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AlreTecModule(
    private val coroutineScope: CoroutineScope,
    private val info: InterstitialInfo,
) {

    /**
     * The binding has no scope annotation, so each request for AlreTecPresenter builds a new
     * AlreTecPresenterImpl.
     */
    @Provides
    fun provideAlreTecPresenter(
        adsMediation: AdProvider,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        adDisableOfferEventProvider: AdDisableOfferEventProvider,
        startConditions: StartConditionsChecker,
    ): AlreTecPresenter {
        // The constructor order differs from the parameter order: the scope comes first, the offer
        // event provider precedes analytics, and info sits between analytics and start conditions.
        return AlreTecPresenterImpl(
            coroutineScope,
            adsMediation,
            adDisableOfferEventProvider,
            evritoAnalyticsManager,
            info,
            startConditions,
        )
    }
}
