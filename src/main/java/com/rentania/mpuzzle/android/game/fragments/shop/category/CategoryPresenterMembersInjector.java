/*
 * Sets the presenter field of a CategoryFragment for Dagger. injectMembers asks the provider for a
 * CategoryPresenter on each call and hands it to the static injectPresenter, which assigns the
 * field directly and can also be called without an injector instance.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class CategoryPresenterMembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryPresenter> presenterProvider;

  private CategoryPresenterMembersInjector(Provider<CategoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryPresenter> presenterProvider) {
    return new CategoryPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CategoryFragment instance, CategoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
