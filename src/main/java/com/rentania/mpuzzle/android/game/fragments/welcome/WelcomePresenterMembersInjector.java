/*
 * Dagger members injector that fills the presenter field of WelcomeFragment. create wraps a
 * provider, and each injectMembers call takes one presenter from it and passes it to the static
 * injectPresenter, which only assigns the field and can also be called directly.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class WelcomePresenterMembersInjector implements MembersInjector<WelcomeFragment> {

  private final Provider<WelcomePresenter> presenterProvider;

  private WelcomePresenterMembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WelcomeFragment> create(Provider<WelcomePresenter> presenterProvider) {
    return new WelcomePresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WelcomeFragment instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }

}
