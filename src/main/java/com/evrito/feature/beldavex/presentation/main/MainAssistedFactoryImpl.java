/*
 * Turns MainPresenterFactory into MainPresenter.AssistedFactory, so a caller with just a
 * SavedStateHandle gets a MainPresenter whose remaining dependencies come from that factory's
 * providers. Each static method wraps a single adapter in an InstanceFactory that returns it on
 * every get.
 */
package com.evrito.feature.beldavex.presentation.main;

import androidx.lifecycle.SavedStateHandle;

public final class MainAssistedFactoryImpl implements MainPresenter.AssistedFactory {
  private final MainPresenterFactory presenterFactory;

  MainAssistedFactoryImpl(MainPresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public MainPresenter create(SavedStateHandle handle) {
    return presenterFactory.get(handle);
  }

  public static dagger.internal.Provider<MainPresenter.AssistedFactory> createFactoryProvider(
      MainPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new MainAssistedFactoryImpl(presenterFactory));
  }

  /**
   * Gives the same result as createFactoryProvider, exposed as a javax.inject.Provider.
   */
  public static javax.inject.Provider<MainPresenter.AssistedFactory> create(
      MainPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new MainAssistedFactoryImpl(presenterFactory));
  }
}
