package com.evrito.feature.sollavex.presentation.howto;

import androidx.lifecycle.r0_2;

import sk.b_2;

import tk.e_2;

/**
 * Sets the factory field on a HowToFragment.
 */
public final class HowToFragmentInjector implements b_2<HowToFragment> {
  private final e_2<r0_2.c_2> factoryProvider;

  private HowToFragmentInjector(
      e_2<r0_2.c_2> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static b_2<HowToFragment> create(
      e_2<r0_2.c_2> factoryProvider) {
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
  public static void injectFactory(HowToFragment instance, r0_2.c_2 factory) {
    instance.factory = factory;
  }
}
