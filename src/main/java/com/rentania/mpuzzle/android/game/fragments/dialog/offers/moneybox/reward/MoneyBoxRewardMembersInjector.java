package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward;

import sk.b_2;

import tk.e_2;

/**
 * Assigns a presenter from the provider to MoneyBoxRewardDialog.presenter. That field must stay
 * visible within this package for the assignment to compile.
 */
public final class MoneyBoxRewardMembersInjector implements b_2<MoneyBoxRewardDialog> {
  private final e_2<MoneyboxOfferRewardPresenter> presenterProvider;

  private MoneyBoxRewardMembersInjector(e_2<MoneyboxOfferRewardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<MoneyBoxRewardDialog> create(
      e_2<MoneyboxOfferRewardPresenter> presenterProvider) {
    return new MoneyBoxRewardMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoneyBoxRewardDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns a given presenter directly, without the provider.
   */
  public static void injectPresenter(
      MoneyBoxRewardDialog instance,
      MoneyboxOfferRewardPresenter presenter) {
    instance.presenter = presenter;
  }
}
