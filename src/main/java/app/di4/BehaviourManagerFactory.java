package app.di4;

import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BehaviourConfig through AppModule.createUserBehaviour, using three providers.
 */
public final class BehaviourManagerFactory implements Factory<BehaviourConfig> {
  private final AppModule component;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private BehaviourManagerFactory(AppModule component,
      Provider<CoroutineScope> dispatcherProvider, Provider<ApiServers> apiClientProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    this.component = component;
    this.dispatcherProvider = dispatcherProvider;
    this.apiClientProvider = apiClientProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BehaviourConfig get() {
    // Each provider is resolved on every call, so the module gets whatever instances the providers
    // hand out at that moment.
    return provideBehaviourManager(component, dispatcherProvider.get(), apiClientProvider.get(), analyticsTrackerProvider.get());
  }

  public static BehaviourManagerFactory create(AppModule component,
      Provider<CoroutineScope> dispatcherProvider, Provider<ApiServers> apiClientProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    return new BehaviourManagerFactory(component, dispatcherProvider, apiClientProvider, analyticsTrackerProvider);
  }

  public static BehaviourConfig provideBehaviourManager(AppModule component,
      CoroutineScope dispatcher, ApiServers apiClient, EvritoAnalyticsManager analyticsTracker) {
    // Static entry point for callers that already hold the instances. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createUserBehaviour(dispatcher, apiClient, analyticsTracker));
  }
}
