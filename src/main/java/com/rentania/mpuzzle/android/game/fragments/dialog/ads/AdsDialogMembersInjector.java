/*
 * Fills the presenter field of an AdsPopupDialog: create wraps a Provider, and injectMembers takes
 * an AdsPopupPresenter from it and passes it to injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class AdsDialogMembersInjector implements MembersInjector<AdsPopupDialog> {
  private final Provider<AdsPopupPresenter> presenterProvider;

  private AdsDialogMembersInjector(Provider<AdsPopupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdsPopupDialog> create(
      Provider<AdsPopupPresenter> presenterProvider) {
    return new AdsDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdsPopupDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AdsPopupDialog instance, AdsPopupPresenter presenter) {
    // A plain assignment with no null check, so whatever the provider returns, including null, is
    // stored as it is.
    instance.presenter = presenter;
  }
}
