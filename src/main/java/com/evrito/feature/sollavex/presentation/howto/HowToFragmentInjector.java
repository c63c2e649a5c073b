/*
 * Gives a SollaVexHowToDialogFragment its factory field, a ViewModelProvider.Factory. create keeps
 * a provider, and injectMembers fetches a factory from it for each dialog and stores it through
 * the static injectFactory.
 */
package com.evrito.feature.sollavex.presentation.howto;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the factory field on a SollaVexHowToDialogFragment.
 */
public final class HowToFragmentInjector implements MembersInjector<SollaVexHowToDialogFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private HowToFragmentInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SollaVexHowToDialogFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new HowToFragmentInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SollaVexHowToDialogFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the field directly; the static form lets callers set a factory they already hold
   * without a provider.
   */
  public static void injectFactory(SollaVexHowToDialogFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
