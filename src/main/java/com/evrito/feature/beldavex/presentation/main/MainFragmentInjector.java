/*
 * Sets two fields on BeldaVexMainDialog. injectMembers asks each provider for one value per call
 * and hands it to the matching static inject method, which assigns the dialog's field. Those
 * methods can also be called on their own to set a single field.
 */
package com.evrito.feature.beldavex.presentation.main;

import androidx.lifecycle.ViewModelProvider;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Fills the viewModelFactory and navigationListener fields of BeldaVexMainDialog.
 */
public final class MainFragmentInjector implements dagger.MembersInjector<BeldaVexMainDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final dagger.internal.Provider<AppNavigator> navigationListenerProvider;

  /**
   * Private constructor, so instances are made only through create.
   */
  private MainFragmentInjector(dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationListenerProvider = navigationListenerProvider;
  }

  public static dagger.MembersInjector<BeldaVexMainDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    return new MainFragmentInjector(viewModelFactoryProvider, navigationListenerProvider);
  }

  /**
   * Direct field assignment, so the dialog's field must be accessible from this package.
   */
  public static void injectNavigationListener(BeldaVexMainDialog instance,
      AppNavigator navigationListener) {
    instance.navigationListener = navigationListener;
  }

  public static void injectViewModelFactory(BeldaVexMainDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * These fields get set only through this class's methods, so the dialog must be injected before
   * it uses them. The order of the two assignments carries no dependency.
   */
  @Override
  public void injectMembers(BeldaVexMainDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationListener(instance, navigationListenerProvider.get());
  }
}
