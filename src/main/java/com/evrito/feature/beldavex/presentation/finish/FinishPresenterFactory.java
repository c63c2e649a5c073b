/*
 * Creates a new FinishViewModel on each get call from whatever BeldaVexManager the provider
 * returns then. Because it is a Dagger Factory, it can serve wherever a provider of this view
 * model is expected.
 */
package com.evrito.feature.beldavex.presentation.finish;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

public final class FinishPresenterFactory implements dagger.internal.Factory<FinishViewModel> {
  private final dagger.internal.Provider<BeldaVexManager> interactorProvider;

  private FinishPresenterFactory(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static FinishPresenterFactory create(dagger.internal.Provider<BeldaVexManager> interactorProvider) {
    return new FinishPresenterFactory(interactorProvider);
  }

  public static FinishViewModel newInstance(BeldaVexManager interactor) {
    return new FinishViewModel(interactor);
  }

  @Override
  public FinishViewModel get() {
    return newInstance(interactorProvider.get());
  }
}
