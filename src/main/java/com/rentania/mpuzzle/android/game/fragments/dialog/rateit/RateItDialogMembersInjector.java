/*
 * Sets a fragment's presenter field from a provider. create wraps the provider, and injectMembers
 * takes one presenter from it on each call and passes it to the static setter, which can also be
 * called directly with a presenter already in hand.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateItDialogMembersInjector implements MembersInjector<RateItDialogFragment> {
  private final Provider<RateItDialogPresenter> presenterProvider;

  private RateItDialogMembersInjector(Provider<RateItDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RateItDialogFragment> create(
      Provider<RateItDialogPresenter> presenterProvider) {
    return new RateItDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RateItDialogFragment instance) {
    // A new get() call happens on every injection, so whether fragments share one presenter
    // depends on how the provider is scoped.
    injectRateItDialogPresenter(instance, presenterProvider.get());
  }

  public static void injectRateItDialogPresenter(RateItDialogFragment instance,
      RateItDialogPresenter rateItDialogPresenter) {
    instance.rateItDialogPresenter = rateItDialogPresenter;
  }
}
