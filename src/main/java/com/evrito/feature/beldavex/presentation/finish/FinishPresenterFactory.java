package com.evrito.feature.beldavex.presentation.finish;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

/**
 * Each get call reads interactorProvider once and builds a new FinishViewModel. No instance is
 * kept between calls.
 */
public final class FinishPresenterFactory implements tk.b_2<FinishViewModel> {
  private final tk.e_2<BeldaVexManager> interactorProvider;

  private FinishPresenterFactory(tk.e_2<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static FinishPresenterFactory create(tk.e_2<BeldaVexManager> interactorProvider) {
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
