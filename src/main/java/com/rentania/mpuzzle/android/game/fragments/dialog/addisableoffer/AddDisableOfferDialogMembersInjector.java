/*
 * Supplies an AdDisableOfferDialog, built outside the injection graph, with its presenter field.
 * create keeps a Provider for later use, and injectMembers draws from that Provider. The static
 * injectPresenter lets a caller pass in a presenter it already holds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class AddDisableOfferDialogMembersInjector implements MembersInjector<AdDisableOfferDialog> {
  private final Provider<AdDisableOfferPresenter> presenterProvider;

  private AddDisableOfferDialogMembersInjector(Provider<AdDisableOfferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdDisableOfferDialog> create(
      Provider<AdDisableOfferPresenter> presenterProvider) {
    return new AddDisableOfferDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdDisableOfferDialog instance) {
    // Asks the provider for a presenter on each call, so injecting the same dialog twice replaces
    // the first value.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AdDisableOfferDialog instance, AdDisableOfferPresenter presenter) {
    instance.presenter = presenter;
  }
}
