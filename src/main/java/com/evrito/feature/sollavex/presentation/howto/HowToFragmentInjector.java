package com.evrito.feature.sollavex.presentation.howto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the factory field on a HowToFragment.
 */
public final class HowToFragmentInjector implements MembersInjector<HowToFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private HowToFragmentInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HowToFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HowToFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HowToFragment instance) {
    // The factory is fetched from the provider on each call; nothing is held here.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier value.
   */
  public static void injectFactory(HowToFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
