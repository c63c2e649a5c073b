/*
 * Dagger members injector that fills the presenter field of TopBarMenuFragment. create wraps a
 * provider, and each injectMembers call takes one presenter from it and hands it to the static
 * injectPresenter, which only assigns the field and can also be called directly.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MenuPresenterMembersInjector implements MembersInjector<TopBarMenuFragment> {

  private final Provider<TopBarMenuPresenter> presenterProvider;

  private MenuPresenterMembersInjector(Provider<TopBarMenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopBarMenuFragment> create(Provider<TopBarMenuPresenter> presenterProvider) {
    return new MenuPresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopBarMenuFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TopBarMenuFragment instance, TopBarMenuPresenter presenter) {
    instance.presenter = presenter;
  }

}
