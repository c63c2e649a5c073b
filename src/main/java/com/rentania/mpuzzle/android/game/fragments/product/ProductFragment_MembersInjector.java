/*
 * Dagger members injector for PackFragment that fills its presenter field from a Provider of
 * ProductPresenter2.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductFragment_MembersInjector implements MembersInjector<PackFragment> {
  private final Provider<ProductPresenter2> presenterProvider;

  private ProductFragment_MembersInjector(Provider<ProductPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PackFragment> create(
      Provider<ProductPresenter2> presenterProvider) {
    return new ProductFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PackFragment instance) {
    // A new value is requested from the provider on each injectMembers call, so whether instances
    // are shared depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PackFragment instance, ProductPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
