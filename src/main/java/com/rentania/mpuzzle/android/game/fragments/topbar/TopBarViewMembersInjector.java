/*
 * Dagger members injector that fills TopBarView's package-private presenter field from a provider.
 * TopBarView triggers it through the component's inject call in its constructor, and each
 * injection calls the provider's get once.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopBarViewMembersInjector implements MembersInjector<TopBarView> {
  private final Provider<TopBarPresenter> presenterProvider;

  private TopBarViewMembersInjector(Provider<TopBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopBarView> create(Provider<TopBarPresenter> presenterProvider) {
    return new TopBarViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopBarView instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it only works while the field is non-private and in this same
   * package.
   */
  public static void injectMPresenter(TopBarView instance, TopBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
