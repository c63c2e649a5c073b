/*
 * Dagger members injector that fills the presenter field of MoneyboxOfferRewardDialogFragment.
 * Instances come only from create, because the constructor is private. injectMembers asks the
 * stored provider for a presenter on each call and hands it to the static injectPresenter, which
 * can also be called directly with any presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Assigns a presenter from the provider to MoneyboxOfferRewardDialogFragment.presenter. That field must stay
 * visible within this package for the assignment to compile.
 */
public final class MoneyBoxRewardMembersInjector implements MembersInjector<MoneyboxOfferRewardDialogFragment> {
  private final Provider<MoneyboxOfferRewardPresenter> presenterProvider;

  private MoneyBoxRewardMembersInjector(Provider<MoneyboxOfferRewardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoneyboxOfferRewardDialogFragment> create(
      Provider<MoneyboxOfferRewardPresenter> presenterProvider) {
    return new MoneyBoxRewardMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoneyboxOfferRewardDialogFragment instance) {
    // Whether this yields a new or a shared presenter is decided by the provider, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      MoneyboxOfferRewardDialogFragment instance,
      MoneyboxOfferRewardPresenter presenter) {
    instance.presenter = presenter;
  }
}
