/*
 * Fills a DailyBonusMainDialog's view model factory and router fields for Dagger. injectMembers
 * asks each of the two held providers for one value and passes it to the matching public static
 * setter, which assigns the dialog's field directly. The setters can also be called on their own
 * to assign a value without any provider.
 */
package com.evrito.feature.dailybonus.presentation.main;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class DailyBonusFragmentMembersInjector implements MembersInjector<DailyBonusMainDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DailyBonusRouter> routerProvider;

  private DailyBonusFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DailyBonusRouter> routerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<DailyBonusMainDialog> create(
      final Provider<ViewModelProvider.Factory> viewModelFactoryProvider, final Provider<DailyBonusRouter> routerProvider) {
    return new DailyBonusFragmentMembersInjector(viewModelFactoryProvider, routerProvider);
  }

  public static void injectRouter(final DailyBonusMainDialog instance, final DailyBonusRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(final DailyBonusMainDialog instance,
      final ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(final DailyBonusMainDialog instance) {
    // Each injection calls get() once on both providers, so a provider that yields new objects
    // gives every dialog its own factory and router.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRouter(instance, routerProvider.get());
  }
}
