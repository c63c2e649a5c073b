/*
 * Holds a Provider of LanviTecPresenter and, on each injectMembers call, takes a presenter from
 * it. That presenter goes through the static injectPresenter, which writes the fragment's
 * presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * The target is LanviTecDialogFragment, not a class called LanviTecDialog.
 */
public final class LanviTecDialogMembersInjector implements MembersInjector<LanviTecDialogFragment> {
  private final Provider<LanviTecPresenter> presenterProvider;

  private LanviTecDialogMembersInjector(Provider<LanviTecPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanviTecDialogFragment> create(
      Provider<LanviTecPresenter> presenterProvider) {
    return new LanviTecDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanviTecDialogFragment instance) {
    // A repeated call replaces the fragment's presenter with whatever the provider returns next.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LanviTecDialogFragment instance,
      LanviTecPresenter presenter) {
    instance.presenter = presenter;
  }
}
