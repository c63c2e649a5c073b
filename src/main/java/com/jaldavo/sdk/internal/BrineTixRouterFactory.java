/*
 * Dagger factory that builds a BrineTixRouter by asking the RewardModuleFactory module, with a
 * ScreenNavigator2 and a RewardDisplay taken from providers. create only stores the module and
 * both providers; each get() resolves both providers afresh and hands the results to
 * provideBrineTixRouter, so nothing is cached here and any sharing of instances comes from the
 * module or the providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrineTixRouterFactory implements Factory<BrineTixRouter> {
  private final RewardModuleFactory module;

  private final Provider<ScreenNavigator2> navigatorProvider;

  private final Provider<RewardDisplay> displayProvider;

  /**
   * Private, so instances come only from create.
   */
  private BrineTixRouterFactory(
      RewardModuleFactory module,
      Provider<ScreenNavigator2> navigatorProvider,
      Provider<RewardDisplay> displayProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.displayProvider = displayProvider;
  }

  public static BrineTixRouterFactory create(RewardModuleFactory module,
      Provider<ScreenNavigator2> navigatorProvider, Provider<RewardDisplay> displayProvider) {
    return new BrineTixRouterFactory(module, navigatorProvider, displayProvider);
  }

  /**
   * The module's result goes through Preconditions.checkNotNull before it is returned.
   */
  public static BrineTixRouter provideBrineTixRouter(RewardModuleFactory module,
      ScreenNavigator2 navigator, RewardDisplay display) {
    return Preconditions.checkNotNull(module.createBrineTixRouter(navigator, display));
  }

  @Override
  public BrineTixRouter get() {
    // Java evaluates arguments left to right, so navigatorProvider is resolved before
    // displayProvider; if either throws, the module is never called.
    return provideBrineTixRouter(module, navigatorProvider.get(), displayProvider.get());
  }
}
