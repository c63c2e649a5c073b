/*
 * Gives a SollaVexRewardDialogFragment its factory field. create wraps a ViewModelProvider.Factory
 * provider, and each injectMembers call reads one factory and sets it through the static
 * injectFactory.
 */
package com.evrito.feature.sollavex.presentation.reward;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the factory field on a SollaVexRewardDialogFragment.
 */
public final class RewardFragmentInjector implements MembersInjector<SollaVexRewardDialogFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private RewardFragmentInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SollaVexRewardDialogFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new RewardFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SollaVexRewardDialogFragment instance) {
    // The factory is obtained during injection rather than held by this injector, so scoping is
    // left to the provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SollaVexRewardDialogFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
