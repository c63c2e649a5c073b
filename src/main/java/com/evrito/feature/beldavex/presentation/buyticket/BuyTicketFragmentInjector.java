/*
 * Fills two fields on BeldaVexBuyGoldTicketDialog. Each injectMembers call takes one value from
 * each provider and writes it straight into the dialog through the static inject methods. Code
 * that already holds a value can call those methods alone to set a single field.
 */
package com.evrito.feature.beldavex.presentation.buyticket;

import androidx.lifecycle.ViewModelProvider;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Fills the viewModelFactory and navigationListener fields of BeldaVexBuyGoldTicketDialog.
 */
public final class BuyTicketFragmentInjector implements dagger.MembersInjector<BeldaVexBuyGoldTicketDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final dagger.internal.Provider<AppNavigator> navigationListenerProvider;

  /**
   * Private, so instances come only from create.
   */
  private BuyTicketFragmentInjector(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationListenerProvider = navigationListenerProvider;
  }

  public static dagger.MembersInjector<BeldaVexBuyGoldTicketDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    return new BuyTicketFragmentInjector(viewModelFactoryProvider, navigationListenerProvider);
  }

  /**
   * Assigns the field directly, so the dialog's field must be reachable from this package.
   */
  public static void injectNavigationListener(BeldaVexBuyGoldTicketDialog instance,
      AppNavigator navigationListener) {
    instance.navigationListener = navigationListener;
  }

  public static void injectViewModelFactory(BeldaVexBuyGoldTicketDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Nothing else in this class sets these fields, so the dialog must be injected here before it
   * reads them. A provider may return a shared object or a new one each time, depending on how it
   * was bound.
   */
  @Override
  public void injectMembers(BeldaVexBuyGoldTicketDialog instance) {
    // The view model factory is set before the navigator, but neither assignment depends on the
    // other.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationListener(instance, navigationListenerProvider.get());
  }
}
