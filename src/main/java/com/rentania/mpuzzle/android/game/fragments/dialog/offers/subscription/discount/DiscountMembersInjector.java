/*
 * Dagger members injector for SubscriptionDiscountOfferDialog. create wraps a presenter provider,
 * and injectMembers fetches one presenter per call and assigns it through the static
 * injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.discount;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class DiscountMembersInjector implements MembersInjector<SubscriptionDiscountOfferDialog> {
  private final Provider<SubscriptionDiscountPresenter> presenterProvider;

  private DiscountMembersInjector(Provider<SubscriptionDiscountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionDiscountOfferDialog> create(
      Provider<SubscriptionDiscountPresenter> presenterProvider) {
    return new DiscountMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionDiscountOfferDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so SubscriptionDiscountOfferDialog.presenter must not be private
   * and the dialog must stay in this package.
   */
  public static void injectPresenter(SubscriptionDiscountOfferDialog instance,
      SubscriptionDiscountPresenter presenter) {
    instance.presenter = presenter;
  }
}
