/*
 * Builds the app's service objects. Each provide method takes its collaborators as parameters and
 * returns a new implementation behind an interface type. The module keeps no state of its own, so
 * every call yields a fresh instance. Objects pass between methods through their return types. The
 * NavigationListener from provideNavigation feeds provideNavigationHandler,
 * provideNavigationTracker and provideVipFlow. The PicturePackageModelsLoader from
 * provideSinglePuzzleModelsUseCase feeds provideStartFlow, so these producers have to be built
 * before the methods that consume them.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import android.content.Context
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.GetSinglePuzzleModelsUseCaseImpl
import com.rentania.utils.ad.provider.AdProvider
import app.continuation.PuzzleContinueStore
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import app.download.ImageDownloader
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelperImpl
import app.legal.NavigationLegalLinks

class AppServicesModule {

    /**
     * Hands its five arguments unchanged and in the same order to BasePackagesInteractorImpl,
     * returned as a ProductSource.
     */
    fun provideStartFlow(
        appSettings: AppSettings,
        packagesRepository: PackagesRepository,
        getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
        dataController: DataController,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
    ): ProductSource =
        BasePackagesInteractorImpl(
            appSettings,
            packagesRepository,
            getSinglePuzzleModelsUseCase,
            dataController,
            startFlowSinglePuzzlesAbTest
        )

    fun provideSinglePuzzleModelsUseCase(
        dataController: DataController,
        packagesRepository: PackagesRepository,
        statsManager: StatsManager
    ): PicturePackageModelsLoader =
        GetSinglePuzzleModelsUseCaseImpl(dataController, packagesRepository, statsManager)

    fun provideLanviTecAnalytics(
        context: Context,
        lanviTecAnalyticsManager: LanviTecAnalytics,
        evritoAnalyticsManager: AppAnalyticsManager
    ): LanviTecStaticInteractor =
        LanviTecStaticInteractorImpl(context, lanviTecAnalyticsManager, evritoAnalyticsManager)

    /**
     * Returns a FeedPuzzleHelper, built as FeedPuzzleHelperImpl over the repository, the stats
     * manager and the file downloader.
     */
    fun provideImageLoader(
        packagesRepository: PackagesRepository,
        statsManager: StatsManager,
        picassoImageDownloader: FileDownloader
    ): FeedPuzzleHelper =
        FeedPuzzleHelperImpl(packagesRepository, statsManager, picassoImageDownloader)

    /**
     * Wraps the given LoggingConfig in a LoggingConfig.FileLogger under the fixed tag "Activity",
     * so every logger made here shares that tag.
     */
    fun provideFileLoggerFactory(fileLogger: LoggingConfig): LoggingConfig.FileLogger =
        LoggingConfig.FileLogger("Activity", fileLogger)

    /**
     * Each call returns a new, separate BooleanSubjectHolderImpl, so callers that need one shared
     * holder must reuse the result.
     */
    fun provideDefaultHolder(): BooleanSubjectHolder = BooleanSubjectHolderImpl()

    /**
     * Takes the same three dependencies as provideImageLoader but in another order, and passes
     * them to ProductPictureLoader in the order received.
     */
    fun provideImageCache(
        picassoImageDownloader: FileDownloader,
        statsManager: StatsManager,
        packagesRepository: PackagesRepository
    ): LoadProductPicturePuzzle =
        ProductPictureLoader(picassoImageDownloader, statsManager, packagesRepository)

    /**
     * Passes all five arguments to AppNavigator in the order received and returns it as a
     * NavigationListener.
     */
    fun provideNavigation(
        activity: ActivityHolder,
        router: FeatureApi,
        paramsProvider: PopupNavigator,
        mediation: AdProvider,
        maintenanceManager:MaintenanceManager
    ): NavigationListener =
        AppNavigator(activity, router, paramsProvider, mediation,maintenanceManager)

    fun provideImagesDownloader(
        imagesDownloadManager: ImageDownloader,
        collectEventManager: CollectEventManager
    ): PageItemFactory =
        PageItemFactory(imagesDownloadManager, collectEventManager)

    /**
     * Starts the SettingsStateHolderImpl with null as its only constructor argument.
     */
    fun provideDefaultSession(): SettingsStateHolder = SettingsStateHolderImpl(null)

    fun provideResourceProvider(context: Context): CollectionSettingsStore =
        PackageCollectionsRepository(context)

    fun provideConfigManager(
        gameConfigsManager: GameConfigsManager,
        configFlowManager: ConfigFlowManager
    ): PlayDiffLevelsInteractor =
        PlayDifficultyInteractor(gameConfigsManager, configFlowManager)

    fun provideNavigationHandler(navigation: NavigationListener): PolicyRouter =
        NavigationLegalLinks(navigation)

    fun provideNavigationTracker(
        navigationListener: NavigationListener,
        evritoAnalyticsManager: AppAnalyticsManager
    ): Provider2 = Provider2Impl(navigationListener, evritoAnalyticsManager)

    /**
     * The activity holder comes first here but is passed last to FragmentNavigator, after the
     * navigation, the VIP checker and the continue store.
     */
    fun provideVipFlow(
        activity: ActivityHolder,
        navigation: NavigationListener,
        vipAccountStorage: VipAccountChecker,
        continueManager: PuzzleContinueStore
    ): Environment2 =
        FragmentNavigator(navigation, vipAccountStorage, continueManager, activity)

    fun provideStartConditionsStore(
        appSettings: AppSettings,
        startConditionsInteractor: StartConditionsInteractor
    ): StartConditionsChecker = StartConditionsCheckerImpl(appSettings, startConditionsInteractor)
}
