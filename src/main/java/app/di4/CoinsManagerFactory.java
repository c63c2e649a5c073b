package app.di4;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import app.achievements.EventBus;
import rewards.RewardsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CoinsManager through AppModule.createCoinsStore. The RewardsManager input comes through
 * a provider that is resolved on every get(), like the other four.
 */
public final class CoinsManagerFactory implements Factory<CoinsManager> {
  private final AppModule component;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<RewardsManager> rewardsManagerProvider;

  private final Provider<FileLogger> loggerProvider;

  private final Provider<EventBus> purchaseHelperProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private CoinsManagerFactory(AppModule component, Provider<ApiServers> apiClientProvider,
      Provider<RewardsManager> rewardsManagerProvider, Provider<FileLogger> loggerProvider,
      Provider<EventBus> purchaseHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    this.component = component;
    this.apiClientProvider = apiClientProvider;
    this.rewardsManagerProvider = rewardsManagerProvider;
    this.loggerProvider = loggerProvider;
    this.purchaseHelperProvider = purchaseHelperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public CoinsManager get() {
    // The five providers are resolved on each call, in argument order. If one throws, the rest are
    // not resolved and the module is not called.
    return provideCoinsManager(component, apiClientProvider.get(), rewardsManagerProvider.get(), loggerProvider.get(), purchaseHelperProvider.get(), analyticsTrackerProvider.get());
  }

  public static CoinsManagerFactory create(AppModule component,
      Provider<ApiServers> apiClientProvider, Provider<RewardsManager> rewardsManagerProvider,
      Provider<FileLogger> loggerProvider, Provider<EventBus> purchaseHelperProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    return new CoinsManagerFactory(component, apiClientProvider, rewardsManagerProvider, loggerProvider, purchaseHelperProvider, analyticsTrackerProvider);
  }

  public static CoinsManager provideCoinsManager(AppModule component, ApiServers apiClient,
      RewardsManager rewardsManager, FileLogger logger, EventBus purchaseHelper,
      EvritoAnalyticsManager analyticsTracker) {
    // Static entry point for callers that already hold the instances. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createCoinsStore(apiClient, rewardsManager, logger, purchaseHelper, analyticsTracker));
  }
}
