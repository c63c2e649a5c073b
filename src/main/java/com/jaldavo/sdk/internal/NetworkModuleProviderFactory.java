/*
 * Dagger factory for AchievementsListRouter: create stores the module and a ScreenNavigator2
 * provider, and each get pulls a navigator from that provider and hands it to provideInstance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class NetworkModuleProviderFactory implements Factory<AchievementsListRouter> {
  private final AchievementsListComponent module;

  private final Provider<ScreenNavigator2> provider;

  private NetworkModuleProviderFactory(AchievementsListComponent module,
      Provider<ScreenNavigator2> provider) {

    this.module = module;
    this.provider = provider;
  }

  @Override
  public AchievementsListRouter get() {
    return provideInstance(module, provider.get());
  }

  public static NetworkModuleProviderFactory create(AchievementsListComponent module,
      Provider<ScreenNavigator2> provider) {
    return new NetworkModuleProviderFactory(module, provider);
  }

  /**
   * Static, so a router can be built from an already resolved navigator; module.createRouter's
   * result passes through ProvisionChecks.checkNotNull before it is returned.
   */
  public static AchievementsListRouter provideInstance(AchievementsListComponent module,
      ScreenNavigator2 navigator) {
    return ProvisionChecks.checkNotNull(module.createRouter(navigator));
  }
}
