/*
 * Assigns a presenter to a popup fragment's field. create stores the provider, and injectMembers
 * fetches a presenter on each call and hands it to the static injectPresenter setter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.referral;

import dagger.MembersInjector;

public final class ReferralDialogMembersInjector implements MembersInjector<ReferralPopupFragment> {
  private final javax.inject.Provider<ReferralPopupPresenter> presenterProvider;

  private ReferralDialogMembersInjector(javax.inject.Provider<ReferralPopupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReferralPopupFragment> create(
      javax.inject.Provider<ReferralPopupPresenter> presenterProvider) {
    return new ReferralDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReferralPopupFragment instance) {
    // The provider is asked again for each fragment that is injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ReferralPopupFragment instance,
      ReferralPopupPresenter presenter) {
    instance.presenter = presenter;
  }
}
