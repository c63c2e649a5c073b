/*
 * Builds the app's shared services. Each method takes its dependencies as parameters and returns a
 * newly constructed implementation, usually typed as an interface so callers depend on the
 * abstraction. The module keeps no state of its own. Several providers depend on each other's
 * results by type. The AppNavigator from provideNavigation is what the legal links, the game
 * starter and the rewarded-ad controller are built on. The PicturePackageModelsLoader from
 * provideCreateSinglePuzzleModelsUseCase is one input to BasePackagesInteractorImpl.
 */
package app.di5

import android.content.Context

import app.continuation.PuzzleContinueStore

import app.events.FlagSource
import app.events.FlagSubject

import app.download.ImageDownloader

import app.legal.LegalLinks
import app.legal.NavigationLegalLinks

import app.packages.state2.PackagesViewState
import app.packages.state2.PackagesViewStateImpl

import app.rewards.ActivityProvider

import com.rentania.logging.FileLogger

import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.GameStarterImpl

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator2
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.activities.navigation.RewardedAdController

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager

import com.rentania.mpuzzle.android.constansts.GameSettings

import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyDataSource
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PlayDifficultyLevelsInteractorImpl

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecAppClickHandler
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractorImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.UserPhotoActivationChecker

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsRepository
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.GetSinglePuzzleModelsUseCaseImpl

import com.rentania.mpuzzle.android.market.api.ShopRepository

import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzleImpl
import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader

import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelperImpl

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker

import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest

import com.rentania.mpuzzle.android.user.stats.StatsRepository

import com.rentania.mpuzzle.billing.VipAccountChecker

import com.rentania.mpuzzle.database.SocialPuzzleStore

import com.rentania.utils.ad.provider.AdProvider

import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.LanviTecTracker

import com.rentania.utils.configflow.ConfigFlowRepository

import com.rentania.utils.maintenance.MaintenanceManager

class AppModule2 {

    /**
     * Creates a fresh FlagSubject on every call but exposes it only as a FlagSource. Two calls
     * therefore yield two unrelated subjects unless the caller keeps one instance.
     */
    fun provideLevelClickEventProvider(): FlagSource {
        return FlagSubject()
    }

    /**
     * Both managers are passed straight through in the same order. Callers see only the
     * DifficultyDataSource contract, not PlayDifficultyLevelsInteractorImpl itself.
     */
    fun providePlayDifficultyLevelsInteractor(
        gameConfigsManager: GameConfigsManager,
        configFlowManager: ConfigFlowRepository
    ): DifficultyDataSource {
        return PlayDifficultyLevelsInteractorImpl(gameConfigsManager, configFlowManager)
    }

    /**
     * FeedPuzzleHelperImpl takes the puzzle store first and the file loader last. That is the
     * reverse of LoadProductPicturePuzzleImpl below, so keep each constructor's own argument order
     * when editing.
     */
    fun provideFeedPuzzleHelper(
        packagesRepository: SocialPuzzleStore,
        statsManager: StatsRepository,
        picassoImageDownloader: PackageFileLoader
    ): FeedPuzzleHelper {
        return FeedPuzzleHelperImpl(packagesRepository, statsManager, picassoImageDownloader)
    }

    /**
     * Every logger produced here carries the fixed tag "Activity" and writes through the
     * FileLogger passed in.
     */
    fun provideFileLoggerTagged(fileLogger: FileLogger): FileLogger.TaggedLogger {
        return FileLogger.TaggedLogger("Activity", fileLogger)
    }

    /**
     * Uses the same three dependencies as provideFeedPuzzleHelper, but in loader, stats, store
     * order, matching LoadProductPicturePuzzleImpl's constructor.
     */
    fun provideLoadProductPicturePuzzle(
        picassoImageDownloader: PackageFileLoader,
        statsManager: StatsRepository,
        packagesRepository: SocialPuzzleStore
    ): LoadProductPicturePuzzle {
        return LoadProductPicturePuzzleImpl(picassoImageDownloader, statsManager, packagesRepository)
    }

    /**
     * Legal links are opened through the supplied AppNavigator, so this depends on whatever
     * navigator provideNavigation or another source supplies.
     */
    fun providePolicyRouter(
        navigation: AppNavigator
    ): LegalLinks {
        return NavigationLegalLinks(navigation)
    }

    /**
     * The settings store is constructed directly from the given Context.
     */
    fun providePackagesSelectorSettings(context: Context): CollectionSettingsStore {
        return CollectionSettingsRepository(context)
    }

    /**
     * Returns the concrete PackageElementFactory rather than an interface, built from the image
     * downloader and the collect-event manager.
     */
    fun providePackageElementsFactory(
        imagesDownloadManager: ImageDownloader,
        collectEventManager: CollectEventManager
    ): PackageElementFactory {
        return PackageElementFactory(imagesDownloadManager, collectEventManager)
    }

    /**
     * Needs no injected dependencies: the implementation is constructed with a single null
     * argument, and each call returns a separate instance.
     */
    fun providePackageSelectorManager(): PackagesViewState {
        return PackagesViewStateImpl(null)
    }

    /**
     * Combines the Context with both analytics trackers. Both are passed in parameter order, the
     * LanviTec tracker before the Evrito manager.
     */
    fun provideLanviTecStaticInteractor(
        context: Context,
        lanviTecAnalyticsManager: LanviTecTracker,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): LanviTecClickHandler {
        return LanviTecAppClickHandler(context, lanviTecAnalyticsManager, evritoAnalyticsManager)
    }

    /**
     * The activation check is built from the game settings and the start-conditions checker.
     */
    fun provideUserPhotoManager(
        appSettings: GameSettings,
        startConditionsInteractor: StartConditionsChecker
    ): ActivationChecker {
        return UserPhotoActivationChecker(appSettings, startConditionsInteractor)
    }

    /**
     * All five dependencies are forwarded in parameter order. The PicturePackageModelsLoader
     * argument is the type produced by provideCreateSinglePuzzleModelsUseCase.
     */
    fun provideBasePackagesInteractor(
        appSettings: GameSettings,
        packagesRepository: SocialPuzzleStore,
        getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
        dataController: ShopRepository,
        startFlowSinglePuzzlesAbTest: StartFlowAbTest
    ): BasePackagesInteractor {
        return BasePackagesInteractorImpl(
            appSettings,
            packagesRepository,
            getSinglePuzzleModelsUseCase,
            dataController,
            startFlowSinglePuzzlesAbTest
        )
    }

    /**
     * Builds the loader from the shop repository, the puzzle store and the stats repository.
     */
    fun provideCreateSinglePuzzleModelsUseCase(
        dataController: ShopRepository,
        packagesRepository: SocialPuzzleStore,
        statsManager: StatsRepository
    ): PicturePackageModelsLoader {
        return GetSinglePuzzleModelsUseCaseImpl(dataController, packagesRepository, statsManager)
    }

    /**
     * The activity provider is the first parameter but is passed last to GameStarterImpl. The
     * constructor order is navigator, VIP checker, continue store, activity.
     */
    fun provideStartGameRouter(
        activity: ActivityProvider,
        navigation: AppNavigator,
        vipAccountStorage: VipAccountChecker,
        continueManager: PuzzleContinueStore
    ): GameStarter {
        return GameStarterImpl(navigation, vipAccountStorage, continueManager, activity)
    }

    /**
     * The rewarded-ad controller gets the navigator for moving between screens and the Evrito
     * analytics manager.
     */
    fun provideShowAdLoaderPopupNavigator(
        navigationListener: AppNavigator,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): RewardCallback {
        return RewardedAdController(navigationListener, evritoAnalyticsManager)
    }

    /**
     * Assembles the AppNavigator from the activity provider, the fragment and dialog navigators,
     * the ad provider and the maintenance manager. It is the only AppNavigator this module
     * constructs.
     */
    fun provideNavigation(
        activity: ActivityProvider,
        router: FragmentNavigator,
        paramsProvider: DialogNavigator,
        mediation: AdProvider,
        maintenanceManager: MaintenanceManager
    ): AppNavigator {
        return AppNavigator2(activity, router, paramsProvider, mediation, maintenanceManager)
    }
}
