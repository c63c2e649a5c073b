/*
 * Sets two fields on BeldaVexStartDialog. Per injectMembers call, each provider is read once and
 * its value passed to the matching static inject method, which writes the dialog's field. Either
 * static method can also be called alone to set one field.
 */
package com.evrito.feature.beldavex.presentation.start;

import androidx.lifecycle.ViewModelProvider;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

/**
 * Fills the viewModelFactory and navigationListener fields of BeldaVexStartDialog.
 */
public final class StartFragmentInjector implements dagger.MembersInjector<BeldaVexStartDialog> {
  private final dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final dagger.internal.Provider<AppNavigator> navigationListenerProvider;

  /**
   * Private, so create is the only way to get an instance.
   */
  private StartFragmentInjector(dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationListenerProvider = navigationListenerProvider;
  }

  public static dagger.MembersInjector<BeldaVexStartDialog> create(
      dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      dagger.internal.Provider<AppNavigator> navigationListenerProvider) {
    return new StartFragmentInjector(viewModelFactoryProvider, navigationListenerProvider);
  }

  /**
   * Assigns the field directly, so the dialog's field must be reachable from this package.
   */
  public static void injectNavigationListener(BeldaVexStartDialog instance,
      AppNavigator navigationListener) {
    instance.navigationListener = navigationListener;
  }

  public static void injectViewModelFactory(BeldaVexStartDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Only this class's methods assign these fields, so injection must finish before the dialog
   * reads either one.
   */
  @Override
  public void injectMembers(BeldaVexStartDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigationListener(instance, navigationListenerProvider.get());
  }
}
