package com.evrito.feature.sollavex.presentation.reward;

import androidx.lifecycle.r0_2;

import sk.b_2;

import tk.e_2;

/**
 * Sets the factory field on a SollaVexRewardDialogFragment.
 */
public final class RewardFragmentInjector implements b_2<SollaVexRewardDialogFragment> {
  private final e_2<r0_2.c_2> factoryProvider;

  private RewardFragmentInjector(e_2<r0_2.c_2> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static b_2<SollaVexRewardDialogFragment> create(
      e_2<r0_2.c_2> factoryProvider) {
    return new RewardFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SollaVexRewardDialogFragment instance) {
    // The factory is fetched from the provider on each call; nothing is held here.
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier value.
   */
  public static void injectFactory(SollaVexRewardDialogFragment instance, r0_2.c_2 factory) {
    instance.factory = factory;
  }
}
