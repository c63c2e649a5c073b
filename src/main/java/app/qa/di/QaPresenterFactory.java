/*
 * Builds a QaDebugMenuView by collecting twenty-six dependencies, covering billing, ads, offers,
 * missions, rewards, downloads and logging, and passing them with the QaModule to its
 * provideQaPresenter method. The factory only stores providers, and nothing is created until get()
 * runs. Each call resolves every provider again and calls the module once. One input is a
 * QaDialogsView, the type that QaRouterFactory makes from an AppNavigator. Several field names
 * differ from the types they hold; settingsProvider, for example, holds a RewardCalculator. Match
 * fields by type and position, which are the same in the constructor, create, get and
 * provideQaPresenter.
 */
package app.qa.di;

import android.content.Context;

import app.receipt.GoldPackStorage;
import app.vibration.VibrationControl;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.completedpacks.CompletedPacksManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix;
import com.rentania.mpuzzle.android.game.fragments.qa.QaDebugMenuView;
import com.rentania.mpuzzle.android.game.fragments.qa.QaDialogsView;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.lanvitec.LanviTec;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import rewards.RewardCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import logs.LogsManager;

public final class QaPresenterFactory implements Factory<QaDebugMenuView> {
  /**
   * The module that does the actual construction. It is passed unchanged to the static
   * provideQaPresenter.
   */
  private final QaModule component;

  private final Provider<Context> contextProvider;

  private final Provider<BillingSystem> billingProvider;

  /**
   * Supplies the QaDialogsView, the type QaRouterFactory produces; the field is named for a
   * router, but it holds the dialogs view.
   */
  private final Provider<QaDialogsView> qaRouterProvider;

  /**
   * Supplies the BraneDorManager, which is the fourth dependency after the context, billing system
   * and dialogs view.
   */
  private final Provider<BraneDorManager> conversionProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  /**
   * Supplies the SocialPuzzleStore.
   */
  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<LanviTec> lanviTecProvider;

  /**
   * Supplies GoldPackStorage, not a preferences type.
   */
  private final Provider<GoldPackStorage> preferencesProvider;

  private final Provider<AdProvider> adProvider;

  private final Provider<CompletedPacksManager> completedPacksProvider;

  /**
   * Supplies the PermissionChecker.
   */
  private final Provider<PermissionChecker> interactorProvider;

  private final Provider<LogsManager> analyticsProvider;

  /**
   * Supplies the FileLogger, which is separate from the LogsManager held in analyticsProvider.
   */
  private final Provider<FileLogger> loggerProvider;

  private final Provider<PackDownloadManager3> marketDownloaderProvider;

  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Supplies VibrationControl.
   */
  private final Provider<VibrationControl> featureProvider;

  private final Provider<MissionManager> missionsProvider;

  /**
   * Supplies the SubscriptionOfferManager, which is a different type from the OffersManager in
   * offersProvider and from the ConversionNewOffersRepository in conversionNewProvider.
   */
  private final Provider<SubscriptionOfferManager> offersSubscriptionProvider;

  private final Provider<ConversionNewOffersRepository> conversionNewProvider;

  /**
   * Supplies the RewardCalculator from the rewards package. It is a different type from the
   * BrineTixCalculator in navigatorProvider, and the tickets interactor sits between the two in
   * every parameter list.
   */
  private final Provider<RewardCalculator> settingsProvider;

  /**
   * Supplies the TicketsRewardInteractor, which the module takes between the two calculators.
   */
  private final Provider<TicketsRewardInteractor> levelsProvider;

  /**
   * The BrineTixCalculator the module takes after the tickets interactor, written fully qualified.
   */
  private final Provider<com.rentania.mpuzzle.android.BrineTixCalculator> navigatorProvider;

  /**
   * Supplies AddBrineTix, from the reward dialog package.
   */
  private final Provider<AddBrineTix> rewardDialogProvider;

  /**
   * Supplies the BeldaVexManager, the last dependency in every parameter list of this class.
   */
  private final Provider<BeldaVexManager> beldaVexProvider;

  /**
   * Private, so instances come only through create. It stores the providers without calling any of
   * them, so the factory can be wired up before its dependencies can be built.
   */
  private QaPresenterFactory(QaModule component, Provider<Context> contextProvider,
      Provider<BillingSystem> billingProvider, Provider<QaDialogsView> qaRouterProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<OffersManager> offersProvider,
      Provider<LanviTec> lanviTecProvider, Provider<GoldPackStorage> preferencesProvider,
      Provider<AdProvider> adProvider, Provider<CompletedPacksManager> completedPacksProvider,
      Provider<PermissionChecker> interactorProvider, Provider<LogsManager> analyticsProvider,
      Provider<FileLogger> loggerProvider, Provider<PackDownloadManager3> marketDownloaderProvider,
      Provider<ShopRepository> marketApiProvider, Provider<VibrationControl> featureProvider,
      Provider<MissionManager> missionsProvider,
      Provider<SubscriptionOfferManager> offersSubscriptionProvider,
      Provider<ConversionNewOffersRepository> conversionNewProvider,
      Provider<RewardCalculator> settingsProvider,
      Provider<TicketsRewardInteractor> levelsProvider,
      Provider<com.rentania.mpuzzle.android.BrineTixCalculator> navigatorProvider,
      Provider<AddBrineTix> rewardDialogProvider,
      Provider<BeldaVexManager> beldaVexProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
    this.billingProvider = billingProvider;
    this.qaRouterProvider = qaRouterProvider;
    this.conversionProvider = conversionProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.collectEventProvider = collectEventProvider;
    this.databaseProvider = databaseProvider;
    this.offersProvider = offersProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.preferencesProvider = preferencesProvider;
    this.adProvider = adProvider;
    this.completedPacksProvider = completedPacksProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.marketDownloaderProvider = marketDownloaderProvider;
    this.marketApiProvider = marketApiProvider;
    this.featureProvider = featureProvider;
    this.missionsProvider = missionsProvider;
    this.offersSubscriptionProvider = offersSubscriptionProvider;
    this.conversionNewProvider = conversionNewProvider;
    this.settingsProvider = settingsProvider;
    this.levelsProvider = levelsProvider;
    this.navigatorProvider = navigatorProvider;
    this.rewardDialogProvider = rewardDialogProvider;
    this.beldaVexProvider = beldaVexProvider;
  }

  @Override
  public QaDebugMenuView get() {
    // Resolves all twenty-six providers left to right in field order and then calls the module
    // once. A provider that throws stops the remaining providers and the module call. Nothing is
    // cached here, so each call repeats the whole resolution unless the providers themselves reuse
    // instances.
    return provideQaPresenter(component, contextProvider.get(), billingProvider.get(), qaRouterProvider.get(), conversionProvider.get(), socialHelperProvider.get(), collectEventProvider.get(), databaseProvider.get(), offersProvider.get(), lanviTecProvider.get(), preferencesProvider.get(), adProvider.get(), completedPacksProvider.get(), interactorProvider.get(), analyticsProvider.get(), loggerProvider.get(), marketDownloaderProvider.get(), marketApiProvider.get(), featureProvider.get(), missionsProvider.get(), offersSubscriptionProvider.get(), conversionNewProvider.get(), settingsProvider.get(), levelsProvider.get(), navigatorProvider.get(), rewardDialogProvider.get(), beldaVexProvider.get());
  }

  /**
   * Parameter order mirrors the constructor exactly. Each parameter has its own type, so a swapped
   * pair normally fails to compile. Adding a dependency means editing the fields, constructor,
   * create, get and provideQaPresenter together.
   */
  public static QaPresenterFactory create(QaModule component, Provider<Context> contextProvider,
      Provider<BillingSystem> billingProvider, Provider<QaDialogsView> qaRouterProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<SocialNetwork> socialHelperProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<OffersManager> offersProvider,
      Provider<LanviTec> lanviTecProvider, Provider<GoldPackStorage> preferencesProvider,
      Provider<AdProvider> adProvider, Provider<CompletedPacksManager> completedPacksProvider,
      Provider<PermissionChecker> interactorProvider, Provider<LogsManager> analyticsProvider,
      Provider<FileLogger> loggerProvider, Provider<PackDownloadManager3> marketDownloaderProvider,
      Provider<ShopRepository> marketApiProvider, Provider<VibrationControl> featureProvider,
      Provider<MissionManager> missionsProvider,
      Provider<SubscriptionOfferManager> offersSubscriptionProvider,
      Provider<ConversionNewOffersRepository> conversionNewProvider,
      Provider<RewardCalculator> settingsProvider,
      Provider<TicketsRewardInteractor> levelsProvider,
      Provider<com.rentania.mpuzzle.android.BrineTixCalculator> navigatorProvider,
      Provider<AddBrineTix> rewardDialogProvider,
      Provider<BeldaVexManager> beldaVexProvider) {
    return new QaPresenterFactory(component, contextProvider, billingProvider, qaRouterProvider, conversionProvider, socialHelperProvider, collectEventProvider, databaseProvider, offersProvider, lanviTecProvider, preferencesProvider, adProvider, completedPacksProvider, interactorProvider, analyticsProvider, loggerProvider, marketDownloaderProvider, marketApiProvider, featureProvider, missionsProvider, offersSubscriptionProvider, conversionNewProvider, settingsProvider, levelsProvider, navigatorProvider, rewardDialogProvider, beldaVexProvider);
  }

  /**
   * Static entry point for callers that already hold the instances. Here the parameter names
   * follow the types, and rewardCalculator2 is the BrineTixCalculator. A null return from the
   * module throws NullPointerException instead of reaching the caller.
   */
  public static QaDebugMenuView provideQaPresenter(QaModule instance, Context context,
      BillingSystem billingSystem, QaDialogsView qaDialogsView,
      BraneDorManager braneDorManager, SocialNetwork socialNetwork,
      CollectEventManager collectEventManager, SocialPuzzleStore socialPuzzleStore,
      OffersManager offersManager, LanviTec lanviTec, GoldPackStorage goldPackStorage,
      AdProvider adProvider, CompletedPacksManager completedPacksManager,
      PermissionChecker permissionChecker, LogsManager logsManager, FileLogger fileLogger,
      PackDownloadManager3 packDownloadManager3, ShopRepository shopRepository,
      VibrationControl vibrationControl, MissionManager missionManager,
      SubscriptionOfferManager subscriptionOfferManager,
      ConversionNewOffersRepository conversionNewOffersRepository,
      RewardCalculator rewardCalculator, TicketsRewardInteractor ticketsRewardInteractor,
      com.rentania.mpuzzle.android.BrineTixCalculator rewardCalculator2,
      AddBrineTix addBrineTix, BeldaVexManager beldaVexManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideQaPresenter(context, billingSystem, qaDialogsView, braneDorManager, socialNetwork, collectEventManager, socialPuzzleStore, offersManager, lanviTec, goldPackStorage, adProvider, completedPacksManager, permissionChecker, logsManager, fileLogger, packDownloadManager3, shopRepository, vibrationControl, missionManager, subscriptionOfferManager, conversionNewOffersRepository, rewardCalculator, ticketsRewardInteractor, rewardCalculator2, addBrineTix, beldaVexManager));
  }
}
