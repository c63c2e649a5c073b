package com.evrito.feature.beldavex.presentation.howto;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

/**
 * Each get call reads interactorProvider once and builds a new HowToViewModel. No instance is kept
 * between calls.
 */
public final class HowToPresenterFactory implements tk.b_2<HowToViewModel> {
  private final tk.e_2<BeldaVexManager> interactorProvider;

  private HowToPresenterFactory(tk.e_2<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static HowToPresenterFactory create(tk.e_2<BeldaVexManager> interactorProvider) {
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
