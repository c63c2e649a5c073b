/*
 * Supplies NavigationHelper objects for a Dagger-generated graph. get() takes a ScreenNavigator2
 * from its provider and passes it through provideNavigationHelper to the module's
 * createNavigationHelper.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class NavigationHelperProvider implements Factory<NavigationHelper> {
  private final NavigationModule module;

  private final Provider<ScreenNavigator2> appProvider;

  private NavigationHelperProvider(NavigationModule module, Provider<ScreenNavigator2> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NavigationHelper get() {
    return provideNavigationHelper(module, appProvider.get());
  }

  public static NavigationHelperProvider create(NavigationModule module,
      Provider<ScreenNavigator2> appProvider) {
    return new NavigationHelperProvider(module, appProvider);
  }

  public static NavigationHelper provideNavigationHelper(NavigationModule module, ScreenNavigator2 app) {
    // A null from createNavigationHelper causes checkNotNullFromProvides to throw a
    // NullPointerException rather than return it.
    return Preconditions.checkNotNullFromProvides(module.createNavigationHelper(app));
  }
}
