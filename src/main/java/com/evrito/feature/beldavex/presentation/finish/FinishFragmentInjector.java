/*
 * Gives BeldaVexFinishDialog its view model factory. injectMembers takes one value from the
 * provider per call and stores it through the static injectViewModelFactory, which can also be
 * used alone when a factory is already at hand.
 */
package com.evrito.feature.beldavex.presentation.finish;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets only viewModelFactory on BeldaVexFinishDialog.
 */
public final class FinishFragmentInjector implements dagger.MembersInjector<BeldaVexFinishDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private FinishFragmentInjector(dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<BeldaVexFinishDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FinishFragmentInjector(viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so the dialog's field must be visible from this package.
   */
  public static void injectViewModelFactory(BeldaVexFinishDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BeldaVexFinishDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
