/*
 * Dagger factory that builds ScreenCallbacks3 by asking ScreenCallbacksModule to combine five
 * dependencies. Each get call pulls one value from each provider, in the order social network,
 * account storage, games service, navigator, analytics, and passes them to the static provide.
 * Instances come only from create, since the constructor is private. provide throws if the module
 * hands back null, so a misconfigured module fails at injection time rather than later.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory4 implements Factory<ScreenCallbacks3> {
  private final ScreenCallbacksModule module;
  private final Provider<SocialNetwork> socialNetworkProvider;
  /**
   * Supplies the AccountStorage argument, passed second to the module.
   */
  private final Provider<AccountStorage> playgroundServiceProvider;
  private final Provider<GoogleGamesService> googleGamesServiceProvider;
  private final Provider<ScreenNavigator2> navigatorProvider;
  private final Provider<AnalyticsManager> analyticsProvider;

  private ServiceFactory4(ScreenCallbacksModule module,
                                           Provider<SocialNetwork> socialNetworkProvider,
                                           Provider<AccountStorage> playgroundServiceProvider,
                                           Provider<GoogleGamesService> googleGamesServiceProvider,
                                           Provider<ScreenNavigator2> navigatorProvider,
                                           Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.socialNetworkProvider = socialNetworkProvider;
    this.playgroundServiceProvider = playgroundServiceProvider;
    this.googleGamesServiceProvider = googleGamesServiceProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ScreenCallbacks3 get() {
    // Providers are asked again on every call, so whether the five values are fresh or shared
    // depends on each provider's own scoping.
    return provide(module,
        socialNetworkProvider.get(),
        playgroundServiceProvider.get(),
        googleGamesServiceProvider.get(),
        navigatorProvider.get(),
        analyticsProvider.get());
  }

  /**
   * Arguments must follow the constructor's order, because four of the providers differ only by
   * type and a swap would fail to compile rather than mix them up silently.
   */
  public static ServiceFactory4 create(ScreenCallbacksModule module,
                                                        Provider<SocialNetwork> socialNetworkProvider,
                                                        Provider<AccountStorage> playgroundServiceProvider,
                                                        Provider<GoogleGamesService> googleGamesServiceProvider,
                                                        Provider<ScreenNavigator2> navigatorProvider,
                                                        Provider<AnalyticsManager> analyticsProvider) {
    return new ServiceFactory4(module, socialNetworkProvider, playgroundServiceProvider, googleGamesServiceProvider, navigatorProvider, analyticsProvider);
  }

  /**
   * Can be called with already resolved values, skipping the providers; the argument order matches
   * provideScreenCallbacks.
   */
  public static ScreenCallbacks3 provide(ScreenCallbacksModule module,
                                                       SocialNetwork socialNetwork,
                                                       AccountStorage playgroundService,
                                                       GoogleGamesService googleGamesService,
                                                       ScreenNavigator2 navigator,
                                                       AnalyticsManager analytics) {
    return Preconditions.checkNotNull(module.provideScreenCallbacks(socialNetwork, playgroundService, googleGamesService, navigator, analytics));
  }
}
