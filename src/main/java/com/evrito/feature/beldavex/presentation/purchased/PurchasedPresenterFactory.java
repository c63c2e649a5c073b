package com.evrito.feature.beldavex.presentation.purchased;

import com.evrito.feature.beldavex.domain.BeldaVexManager;

/**
 * Each get call reads interactorProvider once and returns a new PurchaseSuccessViewModel. Nothing
 * is cached between calls.
 */
public final class PurchasedPresenterFactory implements tk.b_2<PurchaseSuccessViewModel> {
  private final tk.e_2<BeldaVexManager> interactorProvider;

  private PurchasedPresenterFactory(tk.e_2<BeldaVexManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static PurchasedPresenterFactory create(tk.e_2<BeldaVexManager> interactorProvider) {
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
