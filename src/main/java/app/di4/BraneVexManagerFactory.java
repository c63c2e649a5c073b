/*
 * Assembles a BraneVexRepository from an API client, a BraneVexStorage, an analytics tracker and a
 * CoinsManager by calling BraneVexModule.provideBraneVexManager. get() resolves the four providers
 * in constructor order and passes their values straight to the static method, which null-checks
 * the module's result. The storage is the same type that BraneVexDataStorageFactory in this
 * package produces.
 */
package app.di4;

import app.rewards.BraneVexRepository;
import com.rentania.domain.BraneVexStorage;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BraneVexRepository from BraneVexModule. The storage comes in through a
 * provider, so this factory never builds it itself.
 */
public final class BraneVexManagerFactory implements Factory<BraneVexRepository> {
  private final BraneVexModule module;

  private final Provider<ApiServers> apiClientProvider;

  /**
   * Yields the BraneVexStorage, which is passed second to the module, between the API client and
   * the analytics tracker.
   */
  private final Provider<BraneVexStorage> rewardsDataStorageProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private final Provider<CoinsManager> coinsManagerProvider;

  private BraneVexManagerFactory(BraneVexModule module,
      Provider<ApiServers> apiClientProvider,
      Provider<BraneVexStorage> rewardsDataStorageProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<CoinsManager> coinsManagerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.rewardsDataStorageProvider = rewardsDataStorageProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.coinsManagerProvider = coinsManagerProvider;
  }

  @Override
  public BraneVexRepository get() {
    // Provider order here must match the parameter order of provideBraneVexManager. All four types
    // differ, so a swapped pair fails to compile rather than passing the wrong object.
    return provideBraneVexManager(module, apiClientProvider.get(), rewardsDataStorageProvider.get(), analyticsTrackerProvider.get(), coinsManagerProvider.get());
  }

  public static BraneVexManagerFactory create(BraneVexModule module,
      Provider<ApiServers> apiClientProvider,
      Provider<BraneVexStorage> rewardsDataStorageProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider,
      Provider<CoinsManager> coinsManagerProvider) {
    return new BraneVexManagerFactory(module, apiClientProvider, rewardsDataStorageProvider, analyticsTrackerProvider, coinsManagerProvider);
  }

  public static BraneVexRepository provideBraneVexManager(
      BraneVexModule module, ApiServers apiClient,
      BraneVexStorage rewardsDataStorage, EvritoAnalyticsManager analyticsTracker,
      CoinsManager coinsManager) {
    // Static entry point for callers that already hold the four values; a null from the module
    // raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBraneVexManager(apiClient, rewardsDataStorage, analyticsTracker, coinsManager));
  }
}
