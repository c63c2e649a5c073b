package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import sk.b_2;

import tk.e_2;

/**
 * Assigns a ProductPresenter from the provider to BuyProductDialogFragment.mDialogPresenter, which
 * must stay visible within this package.
 */
public final class ProductMembersInjector implements b_2<BuyProductDialogFragment> {
  private final e_2<ProductPresenter> presenterProvider;

  private ProductMembersInjector(e_2<ProductPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<BuyProductDialogFragment> create(
      e_2<ProductPresenter> presenterProvider) {
    return new ProductMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyProductDialogFragment instance) {
    injectMDialogPresenter(instance, presenterProvider.get());
  }

  public static void injectMDialogPresenter(BuyProductDialogFragment instance,
      ProductPresenter dialogPresenter) {
    instance.mDialogPresenter = dialogPresenter;
  }
}
