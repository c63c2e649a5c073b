/*
 * Injects a ready-made ProductRewardPresenter into ProductRewardDialog, rather than a factory for
 * one. Each injectMembers call takes one presenter from the provider and assigns it through the
 * static injectPresenter, which can also be called directly with an existing presenter.
 */
package com.evrito.feature.rewarddialogs.presentation.productreward;

public final class ProductRewardFragmentInjector implements dagger.MembersInjector<ProductRewardDialog> {
  private final dagger.internal.Provider<ProductRewardPresenter> presenterProvider;

  private ProductRewardFragmentInjector(dagger.internal.Provider<ProductRewardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ProductRewardDialog> create(
      dagger.internal.Provider<ProductRewardPresenter> presenterProvider) {
    return new ProductRewardFragmentInjector(presenterProvider);
  }

  /**
   * Writes the field directly, so the dialog must expose it to this package.
   */
  public static void injectPresenter(ProductRewardDialog instance, ProductRewardPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ProductRewardDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
