package app.di.game;

import app.advent2.AdventManager;
import app.continuation.PuzzleContinueStore;
import app.device.DeviceInfo;
import app.download.ImageDownloader;
import app.reward.RewardStateStore;
import app.vibration.VibrationControl;
import audio.MusicManager2;
import com.rentania.mpuzzle.android.GameView;
import com.rentania.mpuzzle.android.BrineTixCalculator;
import com.rentania.mpuzzle.android.PiecesSortingDataFactory;
import com.rentania.mpuzzle.android.PlayTimer;
import com.rentania.mpuzzle.android.PopupRouter;
import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import com.rentania.mpuzzle.android.GameSoundPlayer;
import com.rentania.mpuzzle.android.TrayInfoProvider;
import com.rentania.mpuzzle.android.TutorialSettingsFactory;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.cutouts.CutoutRepository;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalDataFactory;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver;
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler;
import com.rentania.mpuzzle.android.interactor.PuzzleEventSender;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.UserRewardCalculator;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.presentation.plans.PlansEventChannel;
import com.rentania.utils.InstallTimeProvider;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.SettingsMenuListener;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.audioad.DifficultyCheck;
import com.rentania.utils.lanvitec.LanviTec;
import com.evrito.feature.backgrounds.domain.BackgroundsRepository;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import emailsubscription.domain.EmailSubscriptionInteractor;
import moneybox2.MoneyboxOffer;
import rewards.RewardCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the game screen's GameView by handing one resolved value per dependency to
 * GameModule.provideGamePresenter. The factory keeps no state besides the module and the
 * providers, and caches nothing, so every get() asks the module again. Whether the same GameView
 * comes back twice depends only on the module method and on how this factory is wrapped by whoever
 * holds it.
 */
public final class GamePresenterFactory implements Factory<GameView> {
  /**
   * The single module instance whose provideGamePresenter is called on every get(); it is fixed at
   * construction and never replaced.
   */
  private final GameModule module;

  /**
   * Each field below holds a provider, not a value, so nothing is resolved until get() runs. The
   * fields are kept in the same order as the parameters of provideGamePresenter; adding or
   * removing a dependency means changing the field list, the constructor, create, get and
   * provideGamePresenter together.
   */
  private final Provider<PopupRouter> popupRouterProvider;

  private final Provider<BraneDorManager> conversionProvider;

  private final Provider<RateItManager> rateItProvider;

  private final Provider<RewardStateStore> rewardStateStoreProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<CompletedPacksManager> completedPacksProvider;

  private final Provider<PuzzleContinueStore> puzzleContinueStoreProvider;

  private final Provider<AdDisableOfferEventProvider> adDisableOfferProvider;

  private final Provider<CloudImageManager> cloudProvider;

  private final Provider<RecentImagesInteractor> recentImagesProvider;

  private final Provider<ImageDownloader> imageDownloaderProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<AdProvider> adProviderProvider;

  private final Provider<BelviBexProvider> belviBexProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<VipAccountChecker> billingProvider;

  private final Provider<PuzzleEventSender> interactorProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<AsyncSettings> asyncSettingsProvider;

  private final Provider<PermissionRequestHandler> permissionRequestHandlerProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<LevelManager> levelManagerProvider;

  private final Provider<TicketsRewardInteractor> ticketsRewardInteractorProvider;

  private final Provider<MissionManager> missionsProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<SettingsMenuListener> settingsMenuListenerProvider;

  private final Provider<UserRewardCalculator> userRewardCalculatorProvider;

  private final Provider<BrineTixCalculator> brineTixCalculatorProvider;

  private final Provider<TutorialSettingsFactory> tutorialSettingsFactoryProvider;

  private final Provider<TutorialInteractor> tutorialInteractorProvider;

  private final Provider<PuzzleSaver> gameUtilsProvider;

  private final Provider<RecipeEventService> recipeEventProvider;

  private final Provider<RewardCalculator> rewardCalculatorProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private final Provider<AddBrineTix> rewardProvider;

  private final Provider<MedalDataFactory> brineTixMedalsProvider;

  private final Provider<GameSoundPlayer> gameSoundPlayerProvider;

  private final Provider<TrayInfoProvider> trayInfoProviderProvider;

  private final Provider<PlayTimer> playTimerProvider;

  private final Provider<PuzzleSubjectProvider> puzzleSubjectProviderProvider;

  private final Provider<PlansEventChannel> plansEventChannelProvider;

  private final Provider<CheckpointManager> checkpointProvider;

  private final Provider<CutoutRepository> cutoutsProvider;

  private final Provider<VibrationControl> vibrationControlProvider;

  private final Provider<MusicManager2> musicManagerProvider;

  private final Provider<MoneyboxOffer> moneyboxOfferProvider;

  private final Provider<TournamentManager> tournamentManagerProvider;

  private final Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider;

  private final Provider<AchievementManager> achievementsProvider;

  private final Provider<AdventManager> adventManagerProvider;

  private final Provider<BoostsManager> boostsProvider;

  private final Provider<BoostsAnalyticsManager> boostsAnalyticsManagerProvider;

  private final Provider<AdSettings> adSettingsProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<InstallTimeProvider> installTimeProviderProvider;

  private final Provider<PiecesSortingDataFactory> piecesSortingDataFactoryProvider;

  private final Provider<ConversionCallback> conversionCallbackProvider;

  private final Provider<SollaVexController> sollaVexProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private final Provider<BackgroundsRepository> backgroundsProvider;

  private final Provider<AudioAdPlayer> audioAdProvider;

  private final Provider<DifficultyCheck> difficultyCheckProvider;

  /**
   * Private, so create is the only way to obtain an instance. The constructor stores the providers
   * and calls none of them, which keeps construction cheap and defers any failure in a dependency
   * until the first get(). No argument is checked for null here; a null provider only shows up as
   * a NullPointerException when get() dereferences it.
   */
  private GamePresenterFactory(GameModule module,Provider<PopupRouter> popupRouterProvider,Provider<BraneDorManager> conversionProvider,Provider<RateItManager> rateItProvider,Provider<RewardStateStore> rewardStateStoreProvider,Provider<SocialPuzzleStore> databaseProvider,Provider<CompletedPacksManager> completedPacksProvider,Provider<PuzzleContinueStore> puzzleContinueStoreProvider,Provider<AdDisableOfferEventProvider> adDisableOfferProvider,Provider<CloudImageManager> cloudProvider,Provider<RecentImagesInteractor> recentImagesProvider,Provider<ImageDownloader> imageDownloaderProvider,Provider<LanviTec> lanviTecProvider,Provider<AdProvider> adProviderProvider,Provider<BelviBexProvider> belviBexProvider,Provider<StartConditionsChecker> startConditionsProvider,Provider<SubscribeManager> userProvider,Provider<VipAccountChecker> billingProvider,Provider<PuzzleEventSender> interactorProvider,Provider<GameSettings> constantsProvider,Provider<AsyncSettings> asyncSettingsProvider,Provider<PermissionRequestHandler> permissionRequestHandlerProvider,Provider<CollectEventManager> collectEventProvider,Provider<OffersManager> offersProvider,Provider<LevelManager> levelManagerProvider,Provider<TicketsRewardInteractor> ticketsRewardInteractorProvider,Provider<MissionManager> missionsProvider,Provider<EvritoAnalyticsManager> analyticsProvider,Provider<SettingsMenuListener> settingsMenuListenerProvider,Provider<UserRewardCalculator> userRewardCalculatorProvider,Provider<BrineTixCalculator> brineTixCalculatorProvider,Provider<TutorialSettingsFactory> tutorialSettingsFactoryProvider,Provider<TutorialInteractor> tutorialInteractorProvider,Provider<PuzzleSaver> gameUtilsProvider,Provider<RecipeEventService> recipeEventProvider,Provider<RewardCalculator> rewardCalculatorProvider,Provider<BehaviourConfig> userBehaviourProvider,Provider<AddBrineTix> rewardProvider,Provider<MedalDataFactory> brineTixMedalsProvider,Provider<GameSoundPlayer> gameSoundPlayerProvider,Provider<TrayInfoProvider> trayInfoProviderProvider,Provider<PlayTimer> playTimerProvider,Provider<PuzzleSubjectProvider> puzzleSubjectProviderProvider,Provider<PlansEventChannel> plansEventChannelProvider,Provider<CheckpointManager> checkpointProvider,Provider<CutoutRepository> cutoutsProvider,Provider<VibrationControl> vibrationControlProvider,Provider<MusicManager2> musicManagerProvider,Provider<MoneyboxOffer> moneyboxOfferProvider,Provider<TournamentManager> tournamentManagerProvider,Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider,Provider<AchievementManager> achievementsProvider,Provider<AdventManager> adventManagerProvider,Provider<BoostsManager> boostsProvider,Provider<BoostsAnalyticsManager> boostsAnalyticsManagerProvider,Provider<AdSettings> adSettingsProvider,Provider<DeviceInfo> deviceInfoProvider,Provider<InstallTimeProvider> installTimeProviderProvider,Provider<PiecesSortingDataFactory> piecesSortingDataFactoryProvider,Provider<ConversionCallback> conversionCallbackProvider,Provider<SollaVexController> sollaVexProvider,Provider<BeldaVexManager> beldaVexProvider,Provider<BackgroundsRepository> backgroundsProvider,Provider<AudioAdPlayer> audioAdProvider,Provider<DifficultyCheck> difficultyCheckProvider) {
    // Stored as given; the module is shared with any other factory built from the same instance.
    this.module=module;

    this.popupRouterProvider=popupRouterProvider;

    this.conversionProvider=conversionProvider;

    this.rateItProvider=rateItProvider;

    this.rewardStateStoreProvider=rewardStateStoreProvider;

    this.databaseProvider=databaseProvider;

    this.completedPacksProvider=completedPacksProvider;

    this.puzzleContinueStoreProvider=puzzleContinueStoreProvider;

    this.adDisableOfferProvider=adDisableOfferProvider;

    this.cloudProvider=cloudProvider;

    this.recentImagesProvider=recentImagesProvider;

    this.imageDownloaderProvider=imageDownloaderProvider;

    this.lanviTecProvider=lanviTecProvider;

    this.adProviderProvider=adProviderProvider;

    this.belviBexProvider=belviBexProvider;

    this.startConditionsProvider=startConditionsProvider;

    this.userProvider=userProvider;

    this.billingProvider=billingProvider;

    this.interactorProvider=interactorProvider;

    this.constantsProvider=constantsProvider;

    this.asyncSettingsProvider=asyncSettingsProvider;

    this.permissionRequestHandlerProvider=permissionRequestHandlerProvider;

    this.collectEventProvider=collectEventProvider;

    this.offersProvider=offersProvider;

    this.levelManagerProvider=levelManagerProvider;

    this.ticketsRewardInteractorProvider=ticketsRewardInteractorProvider;

    this.missionsProvider=missionsProvider;

    this.analyticsProvider=analyticsProvider;

    this.settingsMenuListenerProvider=settingsMenuListenerProvider;

    this.userRewardCalculatorProvider=userRewardCalculatorProvider;

    this.brineTixCalculatorProvider=brineTixCalculatorProvider;

    this.tutorialSettingsFactoryProvider=tutorialSettingsFactoryProvider;

    this.tutorialInteractorProvider=tutorialInteractorProvider;

    this.gameUtilsProvider=gameUtilsProvider;

    this.recipeEventProvider=recipeEventProvider;

    this.rewardCalculatorProvider=rewardCalculatorProvider;

    this.userBehaviourProvider=userBehaviourProvider;

    this.rewardProvider=rewardProvider;

    this.brineTixMedalsProvider=brineTixMedalsProvider;

    this.gameSoundPlayerProvider=gameSoundPlayerProvider;

    this.trayInfoProviderProvider=trayInfoProviderProvider;

    this.playTimerProvider=playTimerProvider;

    this.puzzleSubjectProviderProvider=puzzleSubjectProviderProvider;

    this.plansEventChannelProvider=plansEventChannelProvider;

    this.checkpointProvider=checkpointProvider;

    this.cutoutsProvider=cutoutsProvider;

    this.vibrationControlProvider=vibrationControlProvider;

    this.musicManagerProvider=musicManagerProvider;

    this.moneyboxOfferProvider=moneyboxOfferProvider;

    this.tournamentManagerProvider=tournamentManagerProvider;

    this.emailSubscriptionInteractorProvider=emailSubscriptionInteractorProvider;

    this.achievementsProvider=achievementsProvider;

    this.adventManagerProvider=adventManagerProvider;

    this.boostsProvider=boostsProvider;

    this.boostsAnalyticsManagerProvider=boostsAnalyticsManagerProvider;

    this.adSettingsProvider=adSettingsProvider;

    this.deviceInfoProvider=deviceInfoProvider;

    this.installTimeProviderProvider=installTimeProviderProvider;

    this.piecesSortingDataFactoryProvider=piecesSortingDataFactoryProvider;

    this.conversionCallbackProvider=conversionCallbackProvider;

    this.sollaVexProvider=sollaVexProvider;

    this.beldaVexProvider=beldaVexProvider;

    this.backgroundsProvider=backgroundsProvider;

    this.audioAdProvider=audioAdProvider;

    this.difficultyCheckProvider=difficultyCheckProvider;
  }

  /**
   * Resolves all dependencies fresh on each call and passes them straight to the module.
   */
  @Override
  public GameView get() {
    // Java evaluates these arguments left to right, so the providers are asked in exactly this
    // order, starting with popupRouterProvider and ending with difficultyCheckProvider. If any
    // get() throws, the later providers are never asked, the module method is not called, and the
    // exception reaches the caller unchanged. Any provider that creates objects with side effects
    // will see them happen in this order. Whether a provider returns a shared or a new object on
    // each call is decided by that provider, not here. The argument list must line up position by
    // position with the parameters of provideGamePresenter below; reordering one side alone either
    // fails to compile or hands a value to the wrong parameter.
    return provideGamePresenter(module, popupRouterProvider.get(), conversionProvider.get(), rateItProvider.get(), rewardStateStoreProvider.get(), databaseProvider.get(), completedPacksProvider.get(), puzzleContinueStoreProvider.get(), adDisableOfferProvider.get(), cloudProvider.get(), recentImagesProvider.get(), imageDownloaderProvider.get(), lanviTecProvider.get(), adProviderProvider.get(), belviBexProvider.get(), startConditionsProvider.get(), userProvider.get(), billingProvider.get(), interactorProvider.get(), constantsProvider.get(), asyncSettingsProvider.get(), permissionRequestHandlerProvider.get(), collectEventProvider.get(), offersProvider.get(), levelManagerProvider.get(), ticketsRewardInteractorProvider.get(), missionsProvider.get(), analyticsProvider.get(), settingsMenuListenerProvider.get(), userRewardCalculatorProvider.get(), brineTixCalculatorProvider.get(), tutorialSettingsFactoryProvider.get(), tutorialInteractorProvider.get(), gameUtilsProvider.get(), recipeEventProvider.get(), rewardCalculatorProvider.get(), userBehaviourProvider.get(), rewardProvider.get(), brineTixMedalsProvider.get(), gameSoundPlayerProvider.get(), trayInfoProviderProvider.get(), playTimerProvider.get(), puzzleSubjectProviderProvider.get(), plansEventChannelProvider.get(), checkpointProvider.get(), cutoutsProvider.get(), vibrationControlProvider.get(), musicManagerProvider.get(), moneyboxOfferProvider.get(), tournamentManagerProvider.get(), emailSubscriptionInteractorProvider.get(), achievementsProvider.get(), adventManagerProvider.get(), boostsProvider.get(), boostsAnalyticsManagerProvider.get(), adSettingsProvider.get(), deviceInfoProvider.get(), installTimeProviderProvider.get(), piecesSortingDataFactoryProvider.get(), conversionCallbackProvider.get(), sollaVexProvider.get(), beldaVexProvider.get(), backgroundsProvider.get(), audioAdProvider.get(), difficultyCheckProvider.get());
  }

  /**
   * Entry point for building the factory from a module and one provider per dependency. It adds
   * nothing to the constructor, so it has the same rules: no provider is called and no argument is
   * null-checked at this point.
   */
  public static GamePresenterFactory create(GameModule module,Provider<PopupRouter> popupRouterProvider,Provider<BraneDorManager> conversionProvider,Provider<RateItManager> rateItProvider,Provider<RewardStateStore> rewardStateStoreProvider,Provider<SocialPuzzleStore> databaseProvider,Provider<CompletedPacksManager> completedPacksProvider,Provider<PuzzleContinueStore> puzzleContinueStoreProvider,Provider<AdDisableOfferEventProvider> adDisableOfferProvider,Provider<CloudImageManager> cloudProvider,Provider<RecentImagesInteractor> recentImagesProvider,Provider<ImageDownloader> imageDownloaderProvider,Provider<LanviTec> lanviTecProvider,Provider<AdProvider> adProviderProvider,Provider<BelviBexProvider> belviBexProvider,Provider<StartConditionsChecker> startConditionsProvider,Provider<SubscribeManager> userProvider,Provider<VipAccountChecker> billingProvider,Provider<PuzzleEventSender> interactorProvider,Provider<GameSettings> constantsProvider,Provider<AsyncSettings> asyncSettingsProvider,Provider<PermissionRequestHandler> permissionRequestHandlerProvider,Provider<CollectEventManager> collectEventProvider,Provider<OffersManager> offersProvider,Provider<LevelManager> levelManagerProvider,Provider<TicketsRewardInteractor> ticketsRewardInteractorProvider,Provider<MissionManager> missionsProvider,Provider<EvritoAnalyticsManager> analyticsProvider,Provider<SettingsMenuListener> settingsMenuListenerProvider,Provider<UserRewardCalculator> userRewardCalculatorProvider,Provider<BrineTixCalculator> brineTixCalculatorProvider,Provider<TutorialSettingsFactory> tutorialSettingsFactoryProvider,Provider<TutorialInteractor> tutorialInteractorProvider,Provider<PuzzleSaver> gameUtilsProvider,Provider<RecipeEventService> recipeEventProvider,Provider<RewardCalculator> rewardCalculatorProvider,Provider<BehaviourConfig> userBehaviourProvider,Provider<AddBrineTix> rewardProvider,Provider<MedalDataFactory> brineTixMedalsProvider,Provider<GameSoundPlayer> gameSoundPlayerProvider,Provider<TrayInfoProvider> trayInfoProviderProvider,Provider<PlayTimer> playTimerProvider,Provider<PuzzleSubjectProvider> puzzleSubjectProviderProvider,Provider<PlansEventChannel> plansEventChannelProvider,Provider<CheckpointManager> checkpointProvider,Provider<CutoutRepository> cutoutsProvider,Provider<VibrationControl> vibrationControlProvider,Provider<MusicManager2> musicManagerProvider,Provider<MoneyboxOffer> moneyboxOfferProvider,Provider<TournamentManager> tournamentManagerProvider,Provider<EmailSubscriptionInteractor> emailSubscriptionInteractorProvider,Provider<AchievementManager> achievementsProvider,Provider<AdventManager> adventManagerProvider,Provider<BoostsManager> boostsProvider,Provider<BoostsAnalyticsManager> boostsAnalyticsManagerProvider,Provider<AdSettings> adSettingsProvider,Provider<DeviceInfo> deviceInfoProvider,Provider<InstallTimeProvider> installTimeProviderProvider,Provider<PiecesSortingDataFactory> piecesSortingDataFactoryProvider,Provider<ConversionCallback> conversionCallbackProvider,Provider<SollaVexController> sollaVexProvider,Provider<BeldaVexManager> beldaVexProvider,Provider<BackgroundsRepository> backgroundsProvider,Provider<AudioAdPlayer> audioAdProvider,Provider<DifficultyCheck> difficultyCheckProvider) {
    // Forwards every argument in the same position it was received; keep this list in step with
    // the parameter list above.
    return new GamePresenterFactory(module, popupRouterProvider, conversionProvider, rateItProvider, rewardStateStoreProvider, databaseProvider, completedPacksProvider, puzzleContinueStoreProvider, adDisableOfferProvider, cloudProvider, recentImagesProvider, imageDownloaderProvider, lanviTecProvider, adProviderProvider, belviBexProvider, startConditionsProvider, userProvider, billingProvider, interactorProvider, constantsProvider, asyncSettingsProvider, permissionRequestHandlerProvider, collectEventProvider, offersProvider, levelManagerProvider, ticketsRewardInteractorProvider, missionsProvider, analyticsProvider, settingsMenuListenerProvider, userRewardCalculatorProvider, brineTixCalculatorProvider, tutorialSettingsFactoryProvider, tutorialInteractorProvider, gameUtilsProvider, recipeEventProvider, rewardCalculatorProvider, userBehaviourProvider, rewardProvider, brineTixMedalsProvider, gameSoundPlayerProvider, trayInfoProviderProvider, playTimerProvider, puzzleSubjectProviderProvider, plansEventChannelProvider, checkpointProvider, cutoutsProvider, vibrationControlProvider, musicManagerProvider, moneyboxOfferProvider, tournamentManagerProvider, emailSubscriptionInteractorProvider, achievementsProvider, adventManagerProvider, boostsProvider, boostsAnalyticsManagerProvider, adSettingsProvider, deviceInfoProvider, installTimeProviderProvider, piecesSortingDataFactoryProvider, conversionCallbackProvider, sollaVexProvider, beldaVexProvider, backgroundsProvider, audioAdProvider, difficultyCheckProvider);
  }

  /**
   * Static so the module method can be invoked with already-resolved values, without a factory
   * instance and without going through providers. get() delegates here, so any null check or
   * wrapping added in this method applies to both paths.
   */
  public static GameView provideGamePresenter(GameModule instance,PopupRouter popupRouter,BraneDorManager conversion,RateItManager rateIt,RewardStateStore rewardStateStore,SocialPuzzleStore database,CompletedPacksManager completedPacks,PuzzleContinueStore puzzleContinueStore,AdDisableOfferEventProvider adDisableOffer,CloudImageManager cloud,RecentImagesInteractor recentImages,ImageDownloader imageDownloader,LanviTec lanviTec,AdProvider adProvider,BelviBexProvider belviBex,StartConditionsChecker startConditions,SubscribeManager user,VipAccountChecker billing,PuzzleEventSender interactor,GameSettings constants,AsyncSettings asyncSettings,PermissionRequestHandler permissionRequestHandler,CollectEventManager collectEvent,OffersManager offers,LevelManager levelManager,TicketsRewardInteractor ticketsRewardInteractor,MissionManager missions,EvritoAnalyticsManager analytics,SettingsMenuListener settingsMenuListener,UserRewardCalculator userRewardCalculator,BrineTixCalculator brineTixCalculator,TutorialSettingsFactory tutorialSettingsFactory,TutorialInteractor tutorialInteractor,PuzzleSaver gameUtils,RecipeEventService recipeEvent,RewardCalculator rewardCalculator,BehaviourConfig userBehaviour,AddBrineTix reward,MedalDataFactory brineTixMedals,GameSoundPlayer gameSoundPlayer,TrayInfoProvider trayInfoProvider,PlayTimer playTimer,PuzzleSubjectProvider puzzleSubjectProvider,PlansEventChannel plansEventChannel,CheckpointManager checkpoint,CutoutRepository cutouts,VibrationControl vibrationControl,MusicManager2 musicManager,MoneyboxOffer moneyboxOffer,TournamentManager tournamentManager,EmailSubscriptionInteractor emailSubscriptionInteractor,AchievementManager achievements,AdventManager adventManager,BoostsManager boosts,BoostsAnalyticsManager boostsAnalyticsManager,AdSettings adSettings,DeviceInfo deviceInfo,InstallTimeProvider installTimeProvider,PiecesSortingDataFactory piecesSortingDataFactory,ConversionCallback conversionCallback,SollaVexController sollaVex,BeldaVexManager beldaVex,BackgroundsRepository backgrounds,AudioAdPlayer audioAd,DifficultyCheck difficultyCheck) {
    // A provides method must not return null. checkNotNullFromProvides returns the module's result
    // unchanged when it is non-null, and otherwise throws a NullPointerException that names the
    // provides method. A null GameView therefore never escapes this factory; callers of get()
    // either receive a non-null view or see the exception. The module method receives the
    // dependencies in exactly the order they are declared here, so that order and the module's
    // signature must match.
    return Preconditions.checkNotNullFromProvides(instance.provideGamePresenter(popupRouter, conversion, rateIt, rewardStateStore, database, completedPacks, puzzleContinueStore, adDisableOffer, cloud, recentImages, imageDownloader, lanviTec, adProvider, belviBex, startConditions, user, billing, interactor, constants, asyncSettings, permissionRequestHandler, collectEvent, offers, levelManager, ticketsRewardInteractor, missions, analytics, settingsMenuListener, userRewardCalculator, brineTixCalculator, tutorialSettingsFactory, tutorialInteractor, gameUtils, recipeEvent, rewardCalculator, userBehaviour, reward, brineTixMedals, gameSoundPlayer, trayInfoProvider, playTimer, puzzleSubjectProvider, plansEventChannel, checkpoint, cutouts, vibrationControl, musicManager, moneyboxOffer, tournamentManager, emailSubscriptionInteractor, achievements, adventManager, boosts, boostsAnalyticsManager, adSettings, deviceInfo, installTimeProvider, piecesSortingDataFactory, conversionCallback, sollaVex, beldaVex, backgrounds, audioAd, difficultyCheck));
  }
}
