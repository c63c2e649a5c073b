/*
 * Injects a ViewModelProvider.Factory and an AppNavigator into a SyneZa for Dagger. injectMembers
 * draws one value from each held provider, the factory first and then the navigator, and hands
 * each value to its static setter. The public static setters also let a value be assigned without
 * a provider.
 */
package com.evrito.feature.syneza.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Fills two fields of a SyneZa by direct assignment, so neither field may be private.
 */
public final class SyneZaFragmentMembersInjector implements MembersInjector<SyneZa> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<AppNavigator> navigationListenerProvider;

  private SyneZaFragmentMembersInjector(final Provider<ViewModelProvider.Factory> factoryProvider,
      final Provider<AppNavigator> navigationListenerProvider) {
    this.factoryProvider = factoryProvider;
    this.navigationListenerProvider = navigationListenerProvider;
  }

  /**
   * The first parameter is named viewModelFactoryProvider here but is stored as factoryProvider,
   * so both names refer to the same provider.
   */
  public static MembersInjector<SyneZa> create(
      final Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      final Provider<AppNavigator> navigationListenerProvider) {
    return new SyneZaFragmentMembersInjector(viewModelFactoryProvider, navigationListenerProvider);
  }

  public static void injectFactory(final SyneZa instance, final ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectNavigationListener(final SyneZa instance,
      final AppNavigator navigationListener) {
    instance.navigationListener = navigationListener;
  }

  @Override
  public void injectMembers(final SyneZa instance) {
    // If the instance is null, the first field write throws NullPointerException, so the navigator
    // provider is never asked for a value.
    injectFactory(instance, factoryProvider.get());
    injectNavigationListener(instance, navigationListenerProvider.get());
  }
}
