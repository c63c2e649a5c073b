/*
 * Assembles a MissionsTabPresenter from twenty-two dependencies, covering navigation, mission
 * data, coins, boosts, shop, billing, downloads, social, analytics and referral types, by passing
 * them to the module's provideMissionsPresenter. The constructor is private, so create is the only
 * entry, and it stores the module and the twenty-two providers unchecked. Each get() pulls one
 * value from every provider and calls the static provideMissionsPresenter, which rejects a null
 * result. Nothing is kept, so a second get() repeats all twenty-two lookups and the module call.
 * The static method also serves callers that already hold every dependency.
 */
package missions.di;

import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsNavigation;
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsTabPresenter;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.missions.MissionListener;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.LanviTecTracker;
import com.rentania.utils.lanvitec.LanviTec;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.device.DeviceInfo;
import goals.sound.GoalsSoundPlayer;
import mission.item.MissionItemFactory;
import mission.item.MissionTextProvider;

public final class MissionsPresenterFactory implements Factory<MissionsTabPresenter> {
  /**
   * Module whose provideMissionsPresenter builds the presenter; the same module object is used for
   * every get().
   */
  private final MissionsModule module;

  /**
   * Yields the MissionsNavigation, the type MissionsRouterFactory builds; it is the first value
   * passed to the module.
   */
  private final Provider<MissionsNavigation> missionsRouterProvider;

  private final Provider<MissionManager> missionsProvider;

  /**
   * Yields a MissionPuzzleFactory, which the module receives as its third argument; its place in
   * the call, not the field name, decides where it goes.
   */
  private final Provider<MissionPuzzleFactory> evritoApiManagerProvider;

  /**
   * Yields the MissionItemFactory, the type MissionItemFactoryFactory produces; passed fourth.
   */
  private final Provider<MissionItemFactory> missionItemFactoryProvider;

  /**
   * Yields a GoalsSoundPlayer, passed to the module fifth.
   */
  private final Provider<GoalsSoundPlayer> missionTrackerProvider;

  private final Provider<SocialPuzzleStore> databaseHelperProvider;

  private final Provider<GameModelFactory> puzzleControllerProvider;

  /**
   * Yields a MissionListener, a different type from the MissionManager that missionsProvider
   * supplies.
   */
  private final Provider<MissionListener> missionManagerProvider;

  private final Provider<CoinsManager> coinsManagerProvider;

  private final Provider<BoostsManager> boostsManagerProvider;

  /**
   * Yields a DeviceInfo, passed eleventh, between the BoostsManager and the ShopRepository.
   */
  private final Provider<DeviceInfo> rewardProvider;

  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Yields PackDownloadManager3 while downloadProvider yields PackDownloadEvents; because the
   * types differ, mixing the two up in get() would not compile.
   */
  private final Provider<PackDownloadManager3> downloadManagerProvider;

  private final Provider<BillingSystem> billingManagerProvider;

  private final Provider<MarketController> marketServiceProvider;

  private final Provider<PackDownloadEvents> downloadProvider;

  /**
   * Yields a MissionTextProvider, which the presenter receives directly in addition to the
   * MissionItemFactory.
   */
  private final Provider<MissionTextProvider> missionDescriptionProvider;

  private final Provider<SubscribeManager> userManagerProvider;

  private final Provider<SocialNetwork> socialHelperProvider;

  /**
   * Yields the LanviTec itself, which is separate from the LanviTecTracker supplied by the next
   * provider.
   */
  private final Provider<LanviTec> lanviTecManagerProvider;

  private final Provider<LanviTecTracker> analyticsTrackerProvider;

  private final Provider<ReferralManager> referralManagerProvider;

  /**
   * Only assigns fields, in the same order used by create, get() and the module call; a null
   * argument causes no error until get() reaches it.
   */
  private MissionsPresenterFactory(MissionsModule module,
      Provider<MissionsNavigation> missionsRouterProvider,
      Provider<MissionManager> missionsProvider,
      Provider<MissionPuzzleFactory> evritoApiManagerProvider,
      Provider<MissionItemFactory> missionItemFactoryProvider,
      Provider<GoalsSoundPlayer> missionTrackerProvider,
      Provider<SocialPuzzleStore> databaseHelperProvider,
      Provider<GameModelFactory> puzzleControllerProvider,
      Provider<MissionListener> missionManagerProvider,
      Provider<CoinsManager> coinsManagerProvider, Provider<BoostsManager> boostsManagerProvider,
      Provider<DeviceInfo> rewardProvider, Provider<ShopRepository> marketApiProvider,
      Provider<PackDownloadManager3> downloadManagerProvider,
      Provider<BillingSystem> billingManagerProvider,
      Provider<MarketController> marketServiceProvider,
      Provider<PackDownloadEvents> downloadProvider,
      Provider<MissionTextProvider> missionDescriptionProvider,
      Provider<SubscribeManager> userManagerProvider, Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTec> lanviTecManagerProvider,
      Provider<LanviTecTracker> analyticsTrackerProvider,
      Provider<ReferralManager> referralManagerProvider) {
    this.module = module;
    this.missionsRouterProvider = missionsRouterProvider;
    this.missionsProvider = missionsProvider;
    this.evritoApiManagerProvider = evritoApiManagerProvider;
    this.missionItemFactoryProvider = missionItemFactoryProvider;
    this.missionTrackerProvider = missionTrackerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.puzzleControllerProvider = puzzleControllerProvider;
    this.missionManagerProvider = missionManagerProvider;
    this.coinsManagerProvider = coinsManagerProvider;
    this.boostsManagerProvider = boostsManagerProvider;
    this.rewardProvider = rewardProvider;
    this.marketApiProvider = marketApiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.marketServiceProvider = marketServiceProvider;
    this.downloadProvider = downloadProvider;
    this.missionDescriptionProvider = missionDescriptionProvider;
    this.userManagerProvider = userManagerProvider;
    this.socialHelperProvider = socialHelperProvider;
    this.lanviTecManagerProvider = lanviTecManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.referralManagerProvider = referralManagerProvider;
  }

  /**
   * Stores the arguments without checks; a null provider throws NullPointerException only when
   * get() reaches it, after the providers before it have already been asked.
   */
  public static MissionsPresenterFactory create(MissionsModule module,
      Provider<MissionsNavigation> missionsRouterProvider,
      Provider<MissionManager> missionsProvider,
      Provider<MissionPuzzleFactory> evritoApiManagerProvider,
      Provider<MissionItemFactory> missionItemFactoryProvider,
      Provider<GoalsSoundPlayer> missionTrackerProvider,
      Provider<SocialPuzzleStore> databaseHelperProvider,
      Provider<GameModelFactory> puzzleControllerProvider,
      Provider<MissionListener> missionManagerProvider,
      Provider<CoinsManager> coinsManagerProvider, Provider<BoostsManager> boostsManagerProvider,
      Provider<DeviceInfo> rewardProvider, Provider<ShopRepository> marketApiProvider,
      Provider<PackDownloadManager3> downloadManagerProvider,
      Provider<BillingSystem> billingManagerProvider,
      Provider<MarketController> marketServiceProvider,
      Provider<PackDownloadEvents> downloadProvider,
      Provider<MissionTextProvider> missionDescriptionProvider,
      Provider<SubscribeManager> userManagerProvider, Provider<SocialNetwork> socialHelperProvider,
      Provider<LanviTec> lanviTecManagerProvider,
      Provider<LanviTecTracker> analyticsTrackerProvider,
      Provider<ReferralManager> referralManagerProvider) {
    return new MissionsPresenterFactory(module, missionsRouterProvider, missionsProvider, evritoApiManagerProvider, missionItemFactoryProvider, missionTrackerProvider, databaseHelperProvider, puzzleControllerProvider, missionManagerProvider, coinsManagerProvider, boostsManagerProvider, rewardProvider, marketApiProvider, downloadManagerProvider, billingManagerProvider, marketServiceProvider, downloadProvider, missionDescriptionProvider, userManagerProvider, socialHelperProvider, lanviTecManagerProvider, analyticsTrackerProvider, referralManagerProvider);
  }

  /**
   * Parameters arrive in field order; the module's result passes through checkNotNullFromProvides,
   * which throws NullPointerException on null, so this method never returns null.
   */
  public static MissionsTabPresenter provideMissionsPresenter(MissionsModule module,
      MissionsNavigation missionsRouter, MissionManager missions,
      MissionPuzzleFactory evritoApiManager, MissionItemFactory missionItemFactory,
      GoalsSoundPlayer missionTracker, SocialPuzzleStore databaseHelper,
      GameModelFactory puzzleController, MissionListener missionManager,
      CoinsManager coinsManager, BoostsManager boostsManager, DeviceInfo rewardProvider,
      ShopRepository marketApi, PackDownloadManager3 downloadManager,
      BillingSystem billingManager, MarketController marketService,
      PackDownloadEvents downloadProvider, MissionTextProvider missionDescriptionProvider,
      SubscribeManager userManager, SocialNetwork socialHelper, LanviTec lanviTecManager,
      LanviTecTracker analyticsTracker, ReferralManager referralManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMissionsPresenter(missionsRouter, missions, evritoApiManager, missionItemFactory, missionTracker, databaseHelper, puzzleController, missionManager, coinsManager, boostsManager, rewardProvider, marketApi, downloadManager, billingManager, marketService, downloadProvider, missionDescriptionProvider, userManager, socialHelper, lanviTecManager, analyticsTracker, referralManager));
  }

  @Override
  public MissionsTabPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in field order from
    // missionsRouterProvider to referralManagerProvider. If any of them throws, the providers
    // after it are not asked and the module is not called. Because nothing is cached here, every
    // call repeats all twenty-two lookups.
    return provideMissionsPresenter(module, missionsRouterProvider.get(), missionsProvider.get(), evritoApiManagerProvider.get(), missionItemFactoryProvider.get(), missionTrackerProvider.get(), databaseHelperProvider.get(), puzzleControllerProvider.get(), missionManagerProvider.get(), coinsManagerProvider.get(), boostsManagerProvider.get(), rewardProvider.get(), marketApiProvider.get(), downloadManagerProvider.get(), billingManagerProvider.get(), marketServiceProvider.get(), downloadProvider.get(), missionDescriptionProvider.get(), userManagerProvider.get(), socialHelperProvider.get(), lanviTecManagerProvider.get(), analyticsTrackerProvider.get(), referralManagerProvider.get());
  }
}
