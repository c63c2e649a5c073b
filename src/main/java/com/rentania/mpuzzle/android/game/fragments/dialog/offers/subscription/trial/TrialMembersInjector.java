/*
 * Dagger members injector for SubscriptionTrialOfferDialog, built only through create because the
 * constructor is private. injectMembers takes a presenter from the provider on each call and
 * passes it to injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class TrialMembersInjector implements MembersInjector<SubscriptionTrialOfferDialog> {
  private final Provider<SubscriptionTrialOfferPresenter> presenterProvider;

  private TrialMembersInjector(Provider<SubscriptionTrialOfferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionTrialOfferDialog> create(
      Provider<SubscriptionTrialOfferPresenter> presenterProvider) {
    return new TrialMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionTrialOfferDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the dialog's presenter field must be reachable
   * from this package.
   */
  public static void injectPresenter(SubscriptionTrialOfferDialog instance,
      SubscriptionTrialOfferPresenter presenter) {
    instance.presenter = presenter;
  }
}
