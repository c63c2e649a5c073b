/*
 * Factory methods that bind interfaces to concrete implementations, mostly by calling one
 * constructor with the dependencies passed in. Several providers take what others return. The
 * AsyncSettings from provideAppDataStore feeds the user repository, preferences store, old-user
 * check, payer manager and session syncer. The old-user check in turn feeds provideSessionSyncer.
 * The class holds no state, so any sharing or scoping of instances is up to the caller.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import kotlinx.coroutines.Dispatchers
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.constansts.AppDataStoreImpl
import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.BrineTixCalculatorImpl
import com.rentania.mpuzzle.android.circle.CircleFlowManager
import com.rentania.utils.CommonPreferences
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.user.IsUserOldUseCaseImpl
import com.rentania.mpuzzle.android.market.api.MarketPreferences
import com.rentania.utils.payer.PayerStatusManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics

class ServiceModule2 {

    /**
     * Returns AppDataStoreImpl as AsyncSettings, the type most other providers here take.
     */
    fun provideAppDataStore(context: Context): AsyncSettings {
        return AppDataStoreImpl(context)
    }

    fun provideUserRepository(
        appDataStore: AsyncSettings,
        backendApi: ApiServers,
        marketPreferences: MarketPreferences,
        loginData: DevicePreferences
    ): SuspendAction2 {
        return SuspendAction2Impl(
            appDataStore,
            backendApi,
            marketPreferences,
            loginData
        )
    }

    fun provideCommonPreferencesStore(
        appDataStore: AsyncSettings,
        commonPreferences: CommonPreferences
    ): FlowSource4 {
        return CircleFlowManager(
            appDataStore, commonPreferences
        )
    }

    fun provideCoroutineScope(): CoroutineScope {
        // Work launched in this scope runs on the main thread, immediately when already on it
        // rather than being re-posted, and the scope is never cancelled here, so its lifetime
        // belongs to the caller.
        return ScopeUtils.createScope(SupervisorJobs.supervisorJob().plus(Dispatchers.Main.immediate))
    }


    fun provideRewardController(
        rewardCalculator: RewardCalculator, talmeTroManager: TalmeTroManager
    ): BrineTixCalculator {
        return BrineTixCalculatorImpl(rewardCalculator, talmeTroManager)
    }

    fun provideIsUserOldUseCase(appDataStore: AsyncSettings): SuspendBooleanProvider {
        return IsUserOldUseCaseImpl(
            appDataStore
        )
    }

    /**
     * Each call creates a fresh MarketPreferences with no arguments.
     */
    fun provideMarketPreferences(): MarketPreferences {
        return MarketPreferences()
    }

    fun provideSessionManager(
        backendApi: ApiServers, appDataStore: AsyncSettings
    ): PayerStatusManager {
        return PayerStatusManagerImpl(backendApi, appDataStore)
    }

    fun provideImageDownloader(): FileDownloader {
        return PicassoImageDownloader()
    }

    fun provideLocalStorage(
        context: Context, gameConfigsManager: GameConfigsManager
    ): DifficultyProvider2 {
        return PiecesSortingDataFactoryImpl(
            context, gameConfigsManager
        )
    }

    fun provideGameConfigsSync(
        dataController: DataController, gameConfigsManager: GameConfigsManager
    ): ProfileItemSource {
        return SaleProductsInteractor(dataController, gameConfigsManager)
    }

    /**
     * Takes the FileDownloader from provideImageDownloader along with stats, package and backend
     * analytics dependencies.
     */
    fun provideDownloadTracker(
        picassoImageDownloader: FileDownloader,
        statsManager: StatsManager,
        dbPackagesRepository: PackagesRepository,
        backendAnalyticsManager: BackendAnalyticsManager
    ): LoadProductPictureWithAnalytics {
        return LoadSingleImagePuzzleUseCaseImpl(
            picassoImageDownloader, statsManager, dbPackagesRepository, backendAnalyticsManager
        )
    }

    /**
     * Needs the SuspendBooleanProvider from provideIsUserOldUseCase as its last argument.
     */
    fun provideSessionSyncer(
        gameConfigsManager: GameConfigsManager,
        behaviourManager: BehaviourManager,
        appDataStore: AsyncSettings,
        isUserOldUseCase: SuspendBooleanProvider
    ): StartFlowSinglePuzzlesAbTest {
        return StartFlowSinglePuzzlesAbTestImpl(
            gameConfigsManager, behaviourManager, appDataStore, isUserOldUseCase
        )
    }

    fun provideAnalyticsManager(
        context: Context, backendAnalyticsManager: BackendAnalyticsManager
    ): SystemInfoAnalyticsManager {
        return SystemInfoAnalyticsSender(context, backendAnalyticsManager)
    }

    fun provideBackendRepository(
        backendApi: ApiServers,
        dataController: DataController
    ): ProductPicturesUseCase {
        return ProductPicturesUpdater(backendApi, dataController)
    }
}
