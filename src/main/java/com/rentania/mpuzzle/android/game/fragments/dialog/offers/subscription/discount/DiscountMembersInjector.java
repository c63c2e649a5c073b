package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount;

import sk.b_2;

import tk.e_2;

/**
 * Assigns a presenter from the provider to SubscriptionDiscountOfferDialog.presenter. That field
 * must stay visible within this package.
 */
public final class DiscountMembersInjector implements b_2<SubscriptionDiscountOfferDialog> {
  private final e_2<SubscriptionDiscountPresenter> presenterProvider;

  private DiscountMembersInjector(e_2<SubscriptionDiscountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SubscriptionDiscountOfferDialog> create(
      e_2<SubscriptionDiscountPresenter> presenterProvider) {
    return new DiscountMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionDiscountOfferDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct assignment for callers that already hold a presenter.
   */
  public static void injectPresenter(SubscriptionDiscountOfferDialog instance,
      SubscriptionDiscountPresenter presenter) {
    instance.presenter = presenter;
  }
}
