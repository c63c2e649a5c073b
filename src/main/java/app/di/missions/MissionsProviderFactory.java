/*
 * Supplies the MissionProvider binding, the one with the most inputs in this package, by resolving
 * twelve dependencies and passing them to MissionsModule.provideMissionsProvider. Its inputs
 * include the MissionConfigSource and MissionPreferences types that MissionsConfigProviderFactory
 * and MissionsStoreFactory also produce. The rest are the puzzle store, puzzle downloader, reward
 * calculator, API servers, email subscription interactor, social network, LanviTec, VIP account
 * checker, async settings and behaviour config. create() only stores references, and all
 * resolution happens on each get().
 */
package app.di.missions;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.android.missions.MissionConfigSource;
import com.rentania.mpuzzle.android.missions.MissionProvider;
import com.rentania.mpuzzle.android.missions.MissionPreferences;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.lanvitec.LanviTec;
import com.evrito.api.ApiServers;
import emailsubscription.domain.EmailSubscriptionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsProviderFactory implements Factory<MissionProvider> {
  private final MissionsModule module;

  private final Provider<MissionConfigSource> configProvider;

  private final Provider<SocialPuzzleStore> database;

  /**
   * Supplies the PuzzleDownloader, which is passed third to the module, after the puzzle store.
   */
  private final Provider<PuzzleDownloader> interactor;

  private final Provider<RewardCalculator> userManager;

  private final Provider<ApiServers> api;

  private final Provider<MissionPreferences> missionsStore;

  /**
   * Supplies the EmailSubscriptionInteractor, which the module method takes as its seventh
   * argument, right after the mission preferences.
   */
  private final Provider<EmailSubscriptionInteractor> logger;

  private final Provider<SocialNetwork> socialHelper;

  private final Provider<LanviTec> lanviTec;

  /**
   * Supplies the VipAccountChecker, which is passed tenth, after LanviTec.
   */
  private final Provider<VipAccountChecker> billing;

  private final Provider<AsyncSettings> constants;

  private final Provider<BehaviourConfig> userBehaviour;

  private MissionsProviderFactory(MissionsModule module, Provider<MissionConfigSource> configProvider,
      Provider<SocialPuzzleStore> database, Provider<PuzzleDownloader> interactor,
      Provider<RewardCalculator> userManager, Provider<ApiServers> api, Provider<MissionPreferences> missionsStore,
      Provider<EmailSubscriptionInteractor> logger, Provider<SocialNetwork> socialHelper,
      Provider<LanviTec> lanviTec, Provider<VipAccountChecker> billing,
      Provider<AsyncSettings> constants, Provider<BehaviourConfig> userBehaviour) {
    this.module = module;
    this.configProvider = configProvider;
    this.database = database;
    this.interactor = interactor;
    this.userManager = userManager;
    this.api = api;
    this.missionsStore = missionsStore;
    this.logger = logger;
    this.socialHelper = socialHelper;
    this.lanviTec = lanviTec;
    this.billing = billing;
    this.constants = constants;
    this.userBehaviour = userBehaviour;
  }

  @Override
  public MissionProvider get() {
    // The twelve providers are resolved left to right on every call. For example, if the VIP
    // account checker provider throws, configProvider through lanviTec have already been resolved,
    // but the module method never runs.
    return provideMissionsProvider(module,
        configProvider.get(),
        database.get(),
        interactor.get(),
        userManager.get(),
        api.get(),
        missionsStore.get(),
        logger.get(),
        socialHelper.get(),
        lanviTec.get(),
        billing.get(),
        constants.get(),
        userBehaviour.get());
  }

  /**
   * No argument is checked here; a null provider fails only later, when get() calls it.
   */
  public static MissionsProviderFactory create(
      MissionsModule module,
      Provider<MissionConfigSource> configProvider,
      Provider<SocialPuzzleStore> database,
      Provider<PuzzleDownloader> interactor,
      Provider<RewardCalculator> userManager,
      Provider<ApiServers> api,
      Provider<MissionPreferences> missionsStore,
      Provider<EmailSubscriptionInteractor> logger, Provider<SocialNetwork> socialHelper,
      Provider<LanviTec> lanviTec, Provider<VipAccountChecker> billing,
      Provider<AsyncSettings> constants, Provider<BehaviourConfig> userBehaviour) {
    return new MissionsProviderFactory(module, configProvider, database, interactor, userManager, api, missionsStore, logger, socialHelper, lanviTec, billing, constants, userBehaviour);
  }

  public static MissionProvider provideMissionsProvider(
      MissionsModule instance,
      MissionConfigSource configProvider,
      SocialPuzzleStore database,
      PuzzleDownloader interactor,
      RewardCalculator userManager,
      ApiServers api,
      MissionPreferences missionsStore,
      EmailSubscriptionInteractor logger, SocialNetwork socialHelper,
      LanviTec lanviTec, VipAccountChecker billing,
      AsyncSettings constants, BehaviourConfig userBehaviour) {
    // The arguments keep the constructor's order, and a null MissionProvider from the module is
    // turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsProvider(configProvider, database, interactor, userManager, api, missionsStore, logger, socialHelper, lanviTec, billing, constants, userBehaviour));
  }
}
