/*
 * Sets the presenter field of a ShopListFragment for Dagger. injectMembers asks the provider for a
 * ShopListPresenter on each call and hands it to the static injectPresenter, which assigns the
 * field directly and can also be called without an injector instance.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class ShopListPresenterMembersInjector implements MembersInjector<ShopListFragment> {
  private final Provider<ShopListPresenter> presenterProvider;

  private ShopListPresenterMembersInjector(Provider<ShopListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopListFragment> create(
      Provider<ShopListPresenter> presenterProvider) {
    return new ShopListPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShopListFragment instance, ShopListPresenter presenter) {
    instance.presenter = presenter;
  }
}
