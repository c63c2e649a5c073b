/*
 * Builds the objects one game screen session works with by combining six values fixed when the
 * module is constructed with dependencies passed into each method. Those six values are the
 * coroutine scope, game state, optional dialog queue state, puzzle start parameters, the fragment
 * and a first-load flag. Every provider method other than provideGamePresenter returns a type that
 * provideGamePresenter takes as a parameter. Those results must therefore be produced first and
 * passed in. The module holds no state beyond its constructor values and caches nothing, so each
 * call constructs a new object. The presenter is handed out only as the GameView interface.
 */
package app.di.game

import com.rentania.mpuzzle.android.BrineTixCalculator
import com.rentania.mpuzzle.android.GameFragment
import com.rentania.mpuzzle.android.GameView
import com.rentania.mpuzzle.android.GamePresenterImpl
import com.rentania.mpuzzle.android.GamePopupController
import com.rentania.mpuzzle.android.GameSoundPlayer
import com.rentania.mpuzzle.android.GameSoundPlayerImpl
import com.rentania.mpuzzle.android.GameState
import com.rentania.mpuzzle.android.PlayTimer
import com.rentania.mpuzzle.android.PopupRouter
import com.rentania.mpuzzle.android.PuzzleStartParams
import com.rentania.mpuzzle.android.PuzzleSubjectProvider
import com.rentania.mpuzzle.android.PiecesSortingDataFactory
import com.rentania.mpuzzle.android.TrayInfoProvider
import com.rentania.mpuzzle.android.TutorialSettingsFactory
import com.rentania.mpuzzle.android.GameTutorialManagerImpl
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.cloud.CloudImageManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.cutouts.CutoutRepository
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler2
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.mpuzzle.android.interactor.PuzzleEventSender
import com.rentania.mpuzzle.android.interactor.PuzzleEventSenderImpl
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.presentation.plans.PlansEventChannel
import com.rentania.utils.AppContext
import com.rentania.utils.InstallTimeProvider
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.SettingsMenuListener
import com.rentania.utils.analytics.SettingsMenuTracker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.audioad.DifficultyCheck
import com.rentania.utils.lanvitec.LanviTec

import app.resource2.DimenResources
import app.advent2.AdventManager
import app.continuation.PuzzleContinueStore
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.reward.RewardStateStore
import app.vibration.VibrationControl
import audio.MusicManager2
import moneybox2.MoneyboxOffer
import emailsubscription.domain.EmailSubscriptionInteractor
import rewards.RewardCalculator as RewardsManager

import kotlinx.coroutines.CoroutineScope

import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.beldavex.domain.BeldaVexManager

/**
 * The constructor values are the session-specific inputs that cannot come from the dependency
 * parameters. coroutineScope, state, popupQueueState and isFirstLoad reach only the presenter.
 * gameParameters reaches the presenter and the tutorial manager. fragment reaches the popup router
 * and the permission handler. popupQueueState may be null and is passed through unchanged, so any
 * null handling happens inside GamePresenterImpl.
 */
class GameModule(private val coroutineScope: CoroutineScope,
                                       private val state: GameState,
                                       private val popupQueueState: DialogQueueState?,
                                       private val gameParameters: PuzzleStartParams,
                                       private val fragment: GameFragment,
                                       private val isFirstLoad: Boolean) {

    /**
     * The name mentions a banner helper but the method returns a TrayInfoProvider, and
     * provideGamePresenter receives that object as its trayHelper parameter.
     */
    fun provideAdBannerHelper(mainActivity: MainActivity, gameConfigsManager: GameConfigsManager): TrayInfoProvider {
        // The panel width is resolved in pixels against mainActivity each time this method runs.
        // It is then given to TrayInfoProvider together with that same activity and the configs
        // manager.
        val panelWidth = AppContext.getInstance().getDimensionPixelSize(mainActivity, DimenResources.panel_width)
        return TrayInfoProvider(mainActivity, panelWidth, gameConfigsManager)
    }

    /**
     * Hides PuzzleEventSenderImpl behind the PuzzleEventSender interface, and provideGamePresenter
     * takes the result as analyticsGameInteractor. The same store and settings types are also
     * passed separately into the presenter and the tutorial manager.
     */
    fun provideAnalyticsGameInteractor(dbPackagesRepository: SocialPuzzleStore,
                                       appSettings: GameSettings,
                                       baseAnalyticsManager: BaseAnalyticsManager): PuzzleEventSender {
        return PuzzleEventSenderImpl(dbPackagesRepository, appSettings, baseAnalyticsManager)
    }

    /**
     * Only this module's session fields are added to what the graph supplies. Every other
     * dependency arrives already built. Several parameter names differ from their types (for
     * example, dravaVoManager is a RewardStateStore). Match by type, not by name, when
     * wiring or reordering.
     */
    fun provideGamePresenter(router: PopupRouter,
                             braneDorManager: BraneDorManager,
                             rateItManager: RateItManager,
                             dravaVoManager: RewardStateStore,
                             packagesRepository: SocialPuzzleStore,
                             completedPacksManager: CompletedPacksManager,
                             continueManager: PuzzleContinueStore,
                             adDisableOfferEventProvider: AdDisableOfferEventProvider,
                             cloudInteractor: CloudImageManager,
                             recentImagesInteractor: RecentImagesInteractor,
                             imagesDownloadManager: ImageDownloader,
                             lanviTec: LanviTec,
                             adsMediation: AdProvider,
                             nextOfferInteractor: BelviBexProvider,
                             startConditionsInteractor: StartConditionsChecker,
                             subscribeManager: SubscribeManager,
                             vipAccountStorage: VipAccountChecker,
                             analyticsGameInteractor: PuzzleEventSender,
                             appSettings: GameSettings,
                             appDataStore: AsyncSettings,
                             permissionInteractor: PermissionRequestHandler,
                             collectEventManager: CollectEventManager,
                             offersManager: OffersManager,
                             levelManager: LevelManager,
                             ticketsRewardInteractor: TicketsRewardInteractor,
                             missionsManager: MissionManager,
                             evritoAnalyticsManager: EvritoAnalyticsManager,
                             settingsMenuAnalyticsTracker: SettingsMenuListener,
                             rewardCalculator: RewardCalculator,
                             brineTixCalculator: BrineTixCalculator,
                             gameTutorialManager: TutorialSettingsFactory,
                             tutorialInteractor: TutorialInteractor,
                             puzzleSaver: PuzzleSaver,
                             recipeEventManager: RecipeEventService,
                             rewardsManager: RewardsManager,
                             behaviourManager: BehaviourConfig,
                             addBrineTix: AddBrineTix,
                             medalsInteractor: MedalDataFactory,
                             gameSoundProvider: GameSoundPlayer,
                             trayHelper: TrayInfoProvider,
                             gameTrack: PlayTimer,
                             gameLaunchEventProvider: PuzzleSubjectProvider,
                             subscriptionNewPlansEventsProvider: PlansEventChannel,
                             checkpointManager: CheckpointManager,
                             cutoutsManager: CutoutRepository,
                             vibrationController: VibrationControl,
                             musicManager: MusicManager2,
                             moneyboxOfferManager: MoneyboxOffer,
                             tournamentManager: TournamentManager,
                             emailSubscriptionManager: EmailSubscriptionInteractor,
                             achievementsManager: AchievementManager,
                             christmasAdventManager: AdventManager,
                             boostsManager: BoostsManager,
                             boostsAnalyticsManager: BoostsAnalyticsManager,
                             adSettings: AdSettings,
                             deviceHelper: DeviceInfo,
                             appInstallTimeProvider: InstallTimeProvider,
                             piecesSortingDataFactory: PiecesSortingDataFactory,
                             refreshBraneDorPrice: ConversionCallback,
                             sollaVexManager: SollaVexController,
                             beldaVexManager: BeldaVexManager,
                             backgroundsManager: BackgroundsRepository,
                             audioAdManager: AudioAdPlayer,
                             startPlayAudioAdUseCase: DifficultyCheck
    ): GameView {
        // GamePresenterImpl takes its arguments by position, and their order here does not follow
        // this method's parameter list. The session fields coroutineScope, state, popupQueueState
        // and gameParameters come first. nextOfferInteractor and startConditionsInteractor follow
        // router, ahead of braneDorManager. isFirstLoad sits between collectEventManager and
        // offersManager. When adding or moving an argument, follow the constructor's declared
        // order rather than copying the parameter order above.
        return GamePresenterImpl(
            coroutineScope, state, popupQueueState, gameParameters, router, nextOfferInteractor,
            startConditionsInteractor, braneDorManager, rateItManager, dravaVoManager,
            packagesRepository, completedPacksManager, continueManager, adDisableOfferEventProvider,
            cloudInteractor, recentImagesInteractor, imagesDownloadManager, lanviTec,
            adsMediation, subscribeManager, vipAccountStorage, analyticsGameInteractor, appSettings,
            appDataStore, permissionInteractor, collectEventManager, isFirstLoad, offersManager,
            levelManager, ticketsRewardInteractor, missionsManager, evritoAnalyticsManager,
            settingsMenuAnalyticsTracker, rewardCalculator, brineTixCalculator, gameTutorialManager,
            tutorialInteractor, puzzleSaver, recipeEventManager, rewardsManager, behaviourManager,
            addBrineTix, medalsInteractor, gameSoundProvider, trayHelper, gameTrack, gameLaunchEventProvider,
            subscriptionNewPlansEventsProvider, checkpointManager, cutoutsManager, vibrationController,
            musicManager, moneyboxOfferManager, tournamentManager, emailSubscriptionManager,
            achievementsManager, christmasAdventManager, boostsManager, boostsAnalyticsManager,
            adSettings, deviceHelper, appInstallTimeProvider, piecesSortingDataFactory, refreshBraneDorPrice,
            sollaVexManager, beldaVexManager, backgroundsManager, audioAdManager, startPlayAudioAdUseCase
        )
    }

    /**
     * Builds the router the presenter receives as its router parameter; the navigator, popup queue
     * and dialog navigator come from outside.
     */
    fun provideGameRouter(navigation: AppNavigator, popupQueue: PopupQueue,
                          transactionParamsProvider: DialogNavigator): PopupRouter {
        // The router is tied to this module's fragment, so a router built here belongs to one game
        // screen instance.
        return GamePopupController(fragment, navigation, popupQueue, transactionParamsProvider)
    }

    /**
     * Wraps the shared MusicManager2 in GameSoundPlayerImpl. provideGamePresenter also receives
     * that MusicManager2 directly, so the presenter ends up with two routes to the same music
     * manager type.
     */
    fun provideGameSoundManager(musicManager: MusicManager2): GameSoundPlayer {
        return GameSoundPlayerImpl(musicManager)
    }

    /**
     * PlayTimer is constructed from the level and achievement managers only; it is given no
     * session fields, so nothing in it depends on which puzzle was started.
     */
    fun provideGameTrack(levelManager: LevelManager, achievementsManager: AchievementManager): PlayTimer {
        return PlayTimer(levelManager, achievementsManager)
    }

    /**
     * Returns the GameTutorialManagerImpl implementation typed as TutorialSettingsFactory, which
     * the presenter takes as gameTutorialManager.
     */
    fun provideGameTutorialManager(appSettings: GameSettings,
                                   dbPackagesRepository: SocialPuzzleStore,
                                   tutorialInteractor: TutorialInteractor): TutorialSettingsFactory {
        // gameParameters is the only constructor value used here, so tutorial settings are tied to
        // the puzzle this session was started with. The same TutorialInteractor type is also
        // handed directly to the presenter.
        return GameTutorialManagerImpl(gameParameters, appSettings, dbPackagesRepository, tutorialInteractor)
    }

    /**
     * The permission handler is built for the game screen's fragment, and the presenter receives
     * it as permissionInteractor.
     */
    fun providePermissionInteractor(activity: MainActivity,
                                    navigation: AppNavigator,
                                    permissionGrantInteractor: PermissionChecker): PermissionRequestHandler {
        // The fragment is passed twice, once as itself and once as its childFragmentManager. That
        // property is read at the moment this method is called, so the fragment must already be
        // able to supply it. The permission kind is fixed to WRITE_STORAGE, so this handler serves
        // that one permission regardless of the checker passed in.
        return PermissionRequestHandler2(activity, navigation,
            fragment, fragment.childFragmentManager,
            PermissionType.WRITE_STORAGE, permissionGrantInteractor)
    }

    /**
     * The tracker receives settings and the analytics manager from the graph, and
     * provideGamePresenter receives it as settingsMenuAnalyticsTracker.
     */
    fun provideSettingsMenuAnalyticsTracker(appSettings: GameSettings,
                                            analyticsManager: EvritoAnalyticsManager): SettingsMenuListener {
        // The location is fixed to GAME_SCREEN, so settings menu events from this tracker are
        // always attributed to the game screen whichever screen opened the menu.
        return SettingsMenuTracker(appSettings, analyticsManager, SettingsMenuListener.SettingsMenuLocation.GAME_SCREEN)
    }
}
