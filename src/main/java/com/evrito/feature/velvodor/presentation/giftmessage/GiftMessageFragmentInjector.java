/*
 * Puts a GiftMessagePresenter into a GiftMessageDialog's presenter field. create stores the
 * provider, and injectMembers fetches one presenter and assigns it through the static
 * injectPresenter.
 */
package com.evrito.feature.velvodor.presentation.giftmessage;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GiftMessageFragmentInjector implements MembersInjector<GiftMessageDialog> {
  private final Provider<GiftMessagePresenter> presenterProvider;

  private GiftMessageFragmentInjector(Provider<GiftMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftMessageDialog> create(
      Provider<GiftMessagePresenter> presenterProvider) {
    return new GiftMessageFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftMessageDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write with no checks; a second call replaces the presenter set earlier.
   */
  public static void injectPresenter(
      GiftMessageDialog instance, GiftMessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
