/*
 * Dagger members injector for BuyProductDialogFragment. Each injectMembers call obtains a
 * ProductPresenter from the provider and stores it in the fragment's mDialogPresenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ProductMembersInjector implements MembersInjector<BuyProductDialogFragment> {
  private final Provider<ProductPresenter> presenterProvider;

  private ProductMembersInjector(Provider<ProductPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BuyProductDialogFragment> create(
      Provider<ProductPresenter> presenterProvider) {
    return new ProductMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BuyProductDialogFragment instance) {
    injectMDialogPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned without a provider; mDialogPresenter must be
   * non-private and in this package for this to compile.
   */
  public static void injectMDialogPresenter(BuyProductDialogFragment instance,
      ProductPresenter dialogPresenter) {
    instance.mDialogPresenter = dialogPresenter;
  }
}
