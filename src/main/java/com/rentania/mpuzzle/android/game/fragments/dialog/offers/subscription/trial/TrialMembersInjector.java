package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial;

import sk.b_2;

import tk.e_2;

/**
 * Assigns a presenter from the provider to SubscriptionTrialOfferDialog.presenter. That field must
 * stay visible within this package.
 */
public final class TrialMembersInjector implements b_2<SubscriptionTrialOfferDialog> {
  private final e_2<SubscriptionTrialOfferPresenter> presenterProvider;

  private TrialMembersInjector(e_2<SubscriptionTrialOfferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SubscriptionTrialOfferDialog> create(
      e_2<SubscriptionTrialOfferPresenter> presenterProvider) {
    return new TrialMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionTrialOfferDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment for callers that already hold a presenter.
   */
  public static void injectPresenter(SubscriptionTrialOfferDialog instance,
      SubscriptionTrialOfferPresenter presenter) {
    instance.presenter = presenter;
  }
}
