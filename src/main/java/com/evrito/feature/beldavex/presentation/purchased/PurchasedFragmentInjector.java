/*
 * Gives BeldaVexPurchaseSuccessDialog its view model factory. injectMembers fetches one value from
 * the provider per call and stores it through the static injectViewModelFactory, which callers may
 * also use directly to set the field without building an injector.
 */
package com.evrito.feature.beldavex.presentation.purchased;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets only viewModelFactory on BeldaVexPurchaseSuccessDialog.
 */
public final class PurchasedFragmentInjector implements dagger.MembersInjector<BeldaVexPurchaseSuccessDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private PurchasedFragmentInjector(dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static dagger.MembersInjector<BeldaVexPurchaseSuccessDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PurchasedFragmentInjector(viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so the dialog must make it visible to this package.
   */
  public static void injectViewModelFactory(BeldaVexPurchaseSuccessDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(BeldaVexPurchaseSuccessDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
