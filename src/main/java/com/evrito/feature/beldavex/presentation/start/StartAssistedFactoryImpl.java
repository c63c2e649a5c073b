/*
 * Adapts StartPresenterFactory to StartViewModel.Factory, so a caller supplying just a
 * SavedStateHandle receives a StartViewModel built with the manager from that factory. Each static
 * method wraps one adapter in an InstanceFactory that returns it on every get.
 */
package com.evrito.feature.beldavex.presentation.start;

import androidx.lifecycle.SavedStateHandle;

public final class StartAssistedFactoryImpl implements StartViewModel.Factory {
  private final StartPresenterFactory presenterFactory;

  StartAssistedFactoryImpl(StartPresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public StartViewModel create(SavedStateHandle handle) {
    return presenterFactory.get(handle);
  }

  public static dagger.internal.Provider<StartViewModel.Factory> createFactoryProvider(
      StartPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new StartAssistedFactoryImpl(presenterFactory));
  }

  /**
   * Same result as createFactoryProvider, typed as javax.inject.Provider.
   */
  public static javax.inject.Provider<StartViewModel.Factory> create(
      StartPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new StartAssistedFactoryImpl(presenterFactory));
  }
}
