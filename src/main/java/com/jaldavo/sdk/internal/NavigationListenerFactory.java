/*
 * Dagger factory that builds a NavigationListener through the module's provideNavigationListener,
 * taking a ScreenNavigator2 from the provider on every get().
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class NavigationListenerFactory implements Factory<NavigationListener> {
  private final ModuleInput module;

  private final Provider<ScreenNavigator2> provider;

  private NavigationListenerFactory(ModuleInput module, Provider<ScreenNavigator2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NavigationListener get() {
    return provide(module, provider.get());
  }

  public static NavigationListenerFactory create(ModuleInput module,
      Provider<ScreenNavigator2> provider) {
    return new NavigationListenerFactory(module, provider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static NavigationListener provide(ModuleInput instance, ScreenNavigator2 navigator) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationListener(navigator));
  }
}
