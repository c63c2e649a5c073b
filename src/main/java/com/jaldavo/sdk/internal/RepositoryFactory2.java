/*
 * Dagger factory that builds a Router through RouterModule, taking a ScreenNavigator2 from its
 * provider on each get call. Instances come from create, since the constructor is private. provide
 * can also be called directly with a navigator already in hand, and throws if the module returns
 * null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory2 implements Factory<Router> {
  private final RouterModule module;
  private final Provider<ScreenNavigator2> contextProvider;

  private RepositoryFactory2(RouterModule module,
                            Provider<ScreenNavigator2> provider) {
    this.module = module;
    this.contextProvider = provider;
  }

  @Override
  public Router get() {
    // The navigator is resolved on every call, so whether it is shared depends on the provider.
    return provide(module, contextProvider.get());
  }

  public static RepositoryFactory2 create(RouterModule module,
                                              Provider<ScreenNavigator2> contextProvider) {
    return new RepositoryFactory2(module, contextProvider);
  }

  public static Router provide(RouterModule module, ScreenNavigator2 context) {
    return Preconditions.checkNotNull(module.provideRouter(context));
  }
}
