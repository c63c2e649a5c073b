/*
 * Adapts MelriTecInfoPresenterFactory to the MelriTecInfoViewModelFactory interface.
 * create(handle) forwards the SavedStateHandle to factory.get. Both static methods wrap one new
 * adapter in an InstanceFactory, so that same adapter is returned on every request to the
 * provider.
 */
package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Adapts MelriTecInfoPresenterFactory to the view model factory interface.
 */
public final class MelriTecInfoViewModelFactoryImpl implements MelriTecInfoViewModel.MelriTecInfoViewModelFactory {
  private final MelriTecInfoPresenterFactory factory;

  MelriTecInfoViewModelFactoryImpl(MelriTecInfoPresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public MelriTecInfoViewModel create(SavedStateHandle savedStateHandle) {
    return factory.get(savedStateHandle);
  }

  public static Provider<MelriTecInfoViewModel.MelriTecInfoViewModelFactory> createFactoryProvider(
      MelriTecInfoPresenterFactory factory) {
    return InstanceFactory.create(new MelriTecInfoViewModelFactoryImpl(factory));
  }

  /**
   * Builds the same adapter as createFactoryProvider but returns it as a javax.inject.Provider,
   * for callers that expect that interface.
   */
  public static javax.inject.Provider<MelriTecInfoViewModel.MelriTecInfoViewModelFactory> create(
      MelriTecInfoPresenterFactory factory) {
    return InstanceFactory.create(new MelriTecInfoViewModelFactoryImpl(factory));
  }
}
