/*
 * Binds the offer's domain objects for Dagger. A start-condition implementation is bound as
 * ConversionNewOffersRepository, an analytics wrapper is bound as ConversionNewAnalytics, and
 * BraneDorNewManagerImpl is bound as BraneDorNewInteractor. The manager's provider takes the
 * outputs of the other two methods as parameters, so Dagger resolves those first whenever it
 * builds a manager. None of the provider methods carries a scope annotation, so Dagger creates a
 * fresh object each time one of these types is requested.
 */
package app.di.conversionnew

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewAnalytics
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewAnalyticsImpl
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewStartConditionInteractorImpl
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewManagerImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * The module has no constructor arguments, so Dagger can instantiate it on its own, unlike
 * BraneDorNewPresentationModule.
 */
@Module
class BraneDorNewModule {

    /**
     * The implementation's constructor takes its five arguments by position in this order. If its
     * parameter list changes, this call must be reordered to match. The resulting object reaches
     * the manager through the manager's parameter named braneDorNewInteractor.
     */
    @Provides
    fun provideConversionNewStartConditionInteractor(
        appSettings: GameSettings,
        startConditionsInteractor: StartConditionsChecker,
        dataController: ShopRepository,
        gameConfigsManager: GameConfigsManager,
        dataStore: BraneDorNewDataStore
    ): ConversionNewOffersRepository =
        ConversionNewStartConditionInteractorImpl(
            appSettings,
            startConditionsInteractor,
            dataController,
            gameConfigsManager,
            dataStore
        )

    /**
     * Analytics for this offer go through EvritoAnalyticsManager.
     */
    @Provides
    fun provideBraneDorNewAnalyticsManager(
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): ConversionNewAnalytics = ConversionNewAnalyticsImpl(evritoAnalyticsManager)

    /**
     * This CoroutineScope comes from elsewhere in the graph. BraneDorNewPresentationModule
     * holds a scope but provides none, so the manager is not tied to the screen's scope.
     */
    @Provides
    fun provideBraneDorNewManager(
        appCoroutineScope: CoroutineScope,
        gameConfigsManager: GameConfigsManager,
        dataStore: BraneDorNewDataStore,
        dataController: ShopRepository,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        billingSystem: BillingSystem,
        braneDorNewInteractor: ConversionNewOffersRepository,
        analyticsManager: ConversionNewAnalytics
    ): BraneDorNewInteractor =
        BraneDorNewManagerImpl(
            appCoroutineScope,
            gameConfigsManager,
            dataStore,
            dataController,
            coinsManager,
            boostsManager,
            billingSystem,
            braneDorNewInteractor,
            analyticsManager
        )
}
