/*
 * Keeps a Provider of BrineTixPresenter from create onward. Each injectMembers call takes one
 * value from it and passes it through the static injectPresenter. A caller can also call
 * injectPresenter directly with its own presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter on a BrineTixDialogFragment after the framework creates it.
 */
public final class BrineTixDialogMembersInjector implements MembersInjector<BrineTixDialogFragment> {
  private final Provider<BrineTixPresenter> presenterProvider;

  private BrineTixDialogMembersInjector(Provider<BrineTixPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BrineTixDialogFragment> create(
      Provider<BrineTixPresenter> presenterProvider) {
    return new BrineTixDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BrineTixDialogFragment instance) {
    // Calling this again on the same fragment overwrites the presenter set earlier.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BrineTixDialogFragment instance,
      BrineTixPresenter presenter) {
    instance.presenter = presenter;
  }
}
