/*
 * Supplies a ReferralManager by resolving eight providers and passing their values, in a fixed
 * order, to ReferralModule.provideReferralManager. Two of those inputs, ReferralStorage and
 * ReferralAnalytics, are types that ReferralDataStorageFactory and ReferralAnalyticsManagerFactory
 * in this package produce from a ReferralModule. The rest, such as coins, levels, start
 * conditions, login data and mission events, come from providers outside this package. Nothing is
 * cached, so whether one manager is shared depends on the module or on scoping applied around this
 * factory.
 */
package app.referral.factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.referral.ReferralAnalytics;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.referral.data.ReferralStorage;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReferralManagerFactory implements Factory<ReferralManager> {
  /**
   * The module whose provideReferralManager does the construction; the same module object is used
   * for every get().
   */
  private final ReferralModule module;

  private final Provider<ApiServers> apiProvider;

  private final Provider<ReferralStorage> dataStorageProvider;

  private final Provider<CoinsManager> userCoinsProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<LevelManager> levelsProvider;

  /**
   * Supplies the LoginDataStorage passed sixth to provideReferralManager.
   */
  private final Provider<LoginDataStorage> apiClientProvider;

  private final Provider<ReferralAnalytics> analyticsManagerProvider;

  private final Provider<MissionEventBus> missionsProvider;

  /**
   * Private, so instances come only through create.
   */
  private ReferralManagerFactory(ReferralModule module, Provider<ApiServers> apiProvider,
      Provider<ReferralStorage> dataStorageProvider, Provider<CoinsManager> userCoinsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<LevelManager> levelsProvider, Provider<LoginDataStorage> apiClientProvider,
      Provider<ReferralAnalytics> analyticsManagerProvider,
      Provider<MissionEventBus> missionsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.userCoinsProvider = userCoinsProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.levelsProvider = levelsProvider;
    this.apiClientProvider = apiClientProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.missionsProvider = missionsProvider;
  }

  public static ReferralManagerFactory create(ReferralModule module,
      Provider<ApiServers> apiProvider, Provider<ReferralStorage> dataStorageProvider,
      Provider<CoinsManager> userCoinsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<LevelManager> levelsProvider, Provider<LoginDataStorage> apiClientProvider,
      Provider<ReferralAnalytics> analyticsManagerProvider,
      Provider<MissionEventBus> missionsProvider) {
    return new ReferralManagerFactory(module, apiProvider, dataStorageProvider, userCoinsProvider, startConditionsProvider, levelsProvider, apiClientProvider, analyticsManagerProvider, missionsProvider);
  }

  public static ReferralManager provideReferralManager(ReferralModule instance, ApiServers api,
      ReferralStorage dataStorage, CoinsManager userCoins,
      StartConditionsChecker startConditions, LevelManager levels, LoginDataStorage apiClient,
      ReferralAnalytics analyticsManager, MissionEventBus missions) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // manager never leaves this method.
    return checkNotNullFromProvides(instance.provideReferralManager(api, dataStorage, userCoins, startConditions, levels, apiClient, analyticsManager, missions));
  }

  @Override
  public ReferralManager get() {
    // Providers are queried left to right on each call, from apiProvider through missionsProvider.
    // The eight dependency types all differ, so a reordered argument fails to compile instead of
    // being wired to the wrong slot.
    return provideReferralManager(module, apiProvider.get(), dataStorageProvider.get(), userCoinsProvider.get(), startConditionsProvider.get(), levelsProvider.get(), apiClientProvider.get(), analyticsManagerProvider.get(), missionsProvider.get());
  }
}
