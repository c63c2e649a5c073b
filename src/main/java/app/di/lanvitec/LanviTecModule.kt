/*
 * Dagger module that wires the LanviTec feature. A network-backed lanvitec.LanviTecRepository
 * feeds LanviTecProviderImpl, which with shop data and settings fulfils the utils-package
 * repository. That repository, a context-backed data store and several game services are passed
 * into LanviTec, which is in turn wrapped as the ProductCodeCallback. No provider carries a scope
 * annotation, so Dagger builds a new instance for each request.
 */
package app.di.lanvitec

import android.content.Context
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import com.rentania.utils.lanvitec.LanviTecProviderImpl
import com.rentania.utils.lanvitec.LanviTecDataStoreImpl
import com.rentania.utils.lanvitec.ExtendedActionTrigger
import com.rentania.utils.lanvitec.PlayableForPackageStore
import com.rentania.utils.lanvitec.ProductCodeCallback
import com.evrito.api.ApiServers
import lanvitec.LanviTecRepository
import lanvitec.LanviTecRepositoryImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import shop.purchase.ProductPurchaseAction

@Module
internal class LanviTecModule {
    /**
     * Returns the imported lanvitec.LanviTecRepository, a different type from
     * com.rentania.utils.lanvitec.LanviTecRepository; only provideLanviTecProvider consumes it.
     */
    @Provides
    internal fun provideCrossGameRepository(evritoApi: ApiServers): LanviTecRepository {
        return LanviTecRepositoryImpl(evritoApi)
    }

    /**
     * provider is the utils-package repository from provideLanviTecProvider, and lanviTecDataStore
     * is the store from provideLanviTecDataStore; the remaining arguments must be bound elsewhere
     * in the graph.
     */
    @Provides
    internal fun provideLanviTec(
        appCoroutineScope: CoroutineScope,
        provider: com.rentania.utils.lanvitec.LanviTecRepository,
        adSettings: AdSettings,
        ticketsLevelManager: LevelManager,
        appSettings: GameSettings,
        rewardCalculator: RewardCalculator,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        startConditionsInteractor: StartConditionsChecker,
        missionsNotifier: MissionEventBus,
        updateProductUseCase: ProductPurchaseAction,
        lanviTecDataStore: PlayableForPackageStore,
    ): LanviTec {
        // Arguments are positional, so their order must match the LanviTec constructor's
        // parameter order exactly.
        return LanviTec(appCoroutineScope, provider, adSettings, ticketsLevelManager, appSettings, rewardCalculator, evritoAnalyticsManager, startConditionsInteractor, missionsNotifier, updateProductUseCase, lanviTecDataStore)
    }

    /**
     * The store is built from whatever Context the component binds.
     */
    @Provides
    internal fun provideLanviTecDataStore(context: Context): PlayableForPackageStore {
        return LanviTecDataStoreImpl(context)
    }

    /**
     * Bridges the two repository types by combining the network-backed repository with
     * ShopRepository and GameSettings into the implementation that LanviTec takes.
     */
    @Provides
    internal fun provideLanviTecProvider(
        dataController: ShopRepository,
        crossGameRepository: LanviTecRepository,
        appSettings: GameSettings
    ): com.rentania.utils.lanvitec.LanviTecRepository {
        return LanviTecProviderImpl(dataController, crossGameRepository, appSettings)
    }

    /**
     * The ProductCodeCallback is an ExtendedActionTrigger that wraps the LanviTec instance
     * injected into this method.
     */
    @Provides
    internal fun providePlayalbesProductOpenedHandlerUseCase(lanviTec: LanviTec): ProductCodeCallback {
        return ExtendedActionTrigger(lanviTec)
    }
}
