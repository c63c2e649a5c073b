/*
 * Lets code that holds only a SavedStateHandle get a BuyGoldTicketViewModel; each create call
 * hands the handle to BuyTicketPresenterFactory.get, which adds the other dependencies. Both
 * static methods wrap one new adapter in an InstanceFactory, so every get on the returned provider
 * yields that same adapter.
 */
package com.evrito.feature.beldavex.presentation.buyticket;

import androidx.lifecycle.SavedStateHandle;

public final class BuyTicketAssistedFactoryImpl implements BuyGoldTicketViewModel.Factory {
  private final BuyTicketPresenterFactory presenterFactory;

  BuyTicketAssistedFactoryImpl(BuyTicketPresenterFactory presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  @Override
  public BuyGoldTicketViewModel create(SavedStateHandle handle) {
    return presenterFactory.get(handle);
  }

  public static dagger.internal.Provider<BuyGoldTicketViewModel.Factory> createFactoryProvider(
      BuyTicketPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new BuyTicketAssistedFactoryImpl(presenterFactory));
  }

  /**
   * Returns the same kind of provider as createFactoryProvider, typed as javax.inject.Provider
   * rather than Dagger's internal Provider.
   */
  public static javax.inject.Provider<BuyGoldTicketViewModel.Factory> create(
      BuyTicketPresenterFactory presenterFactory) {
    return dagger.internal.InstanceFactory.create(new BuyTicketAssistedFactoryImpl(presenterFactory));
  }
}
