/*
 * Produces a new HowToViewModel on every get call, built from the BeldaVexManager the provider
 * supplies at that moment. As a Dagger Factory it can stand in for a provider of the view model.
 */
package com.evrito.feature.beldavex.presentation.howto;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

public final class HowToPresenterFactory implements dagger.internal.Factory<HowToViewModel> {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  private HowToPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static HowToPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    return new HowToPresenterFactory(interactorProvider);
  }

  public static HowToViewModel newInstance(BeldaVexManager interactor) {
    return new HowToViewModel(interactor);
  }

  @Override
  public HowToViewModel get() {
    return newInstance(interactorProvider.get());
  }
}
