/*
 * Builds a fresh PurchaseSuccessViewModel on every get call from the BeldaVexManager the provider
 * returns at that time. Being a Dagger Factory, it can be used wherever a provider of that view
 * model is needed.
 */
package com.evrito.feature.beldavex.presentation.purchased;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

public final class PurchasedPresenterFactory implements dagger.internal.Factory<PurchaseSuccessViewModel> {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  private PurchasedPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PurchasedPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    return new PurchasedPresenterFactory(interactorProvider);
  }

  public static PurchaseSuccessViewModel newInstance(BeldaVexManager interactor) {
    return new PurchaseSuccessViewModel(interactor);
  }

  @Override
  public PurchaseSuccessViewModel get() {
    return newInstance(interactorProvider.get());
  }
}
