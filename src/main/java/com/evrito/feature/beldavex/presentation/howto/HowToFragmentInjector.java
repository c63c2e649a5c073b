/*
 * Gives BeldaVexHowToDialog its view model factory. injectMembers reads the provider once per call
 * and stores the result through the static injectViewModelFactory, which can also be called by
 * itself.
 */
package com.evrito.feature.beldavex.presentation.howto;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets only viewModelFactory on BeldaVexHowToDialog.
 */
public final class HowToFragmentInjector implements dagger.MembersInjector<BeldaVexHowToDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private HowToFragmentInjector(dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<BeldaVexHowToDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new HowToFragmentInjector(viewModelFactoryProvider);
  }

  /**
   * Writes the field directly, so the dialog must expose it to this package.
   */
  public static void injectViewModelFactory(BeldaVexHowToDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BeldaVexHowToDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
