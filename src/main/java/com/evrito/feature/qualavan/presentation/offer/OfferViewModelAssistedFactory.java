/*
 * Adapts OfferViewModelFactory to the OfferViewModel.Factory interface, so callers supply only a
 * SavedStateHandle. Both static methods wrap a new adapter in an InstanceFactory, whose get always
 * returns that same adapter.
 */
package com.evrito.feature.qualavan.presentation.offer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import dagger.internal.Provider;

public final class OfferViewModelAssistedFactory implements OfferViewModel.Factory {
  private final OfferViewModelFactory factory;

  OfferViewModelAssistedFactory(OfferViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<OfferViewModel.Factory> createFactoryProvider(
      OfferViewModelFactory factory) {
    return InstanceFactory.create(new OfferViewModelAssistedFactory(factory));
  }

  @Override
  public OfferViewModel create(SavedStateHandle handle) {
    // The remaining dependencies are fetched from the wrapped factory's providers at this call.
    return factory.get(handle);
  }

  /**
   * Same as createFactoryProvider but typed as a javax.inject Provider.
   */
  public static javax.inject.Provider<OfferViewModel.Factory> create(
      OfferViewModelFactory factory) {
    return InstanceFactory.create(new OfferViewModelAssistedFactory(factory));
  }
}
