package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter on a NorsaVelDialog after the framework creates it.
 */
public final class NorsaVelDialogMembersInjector implements MembersInjector<NorsaVelDialog> {
  private final Provider<NorsaVelPresenter> presenterProvider;

  private NorsaVelDialogMembersInjector(Provider<NorsaVelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NorsaVelDialog> create(
      Provider<NorsaVelPresenter> presenterProvider) {
    return new NorsaVelDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NorsaVelDialog instance) {
    // Each injection asks the provider again instead of caching a presenter here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NorsaVelDialog instance, NorsaVelPresenter presenter) {
    // Field assignment, so NorsaVelDialog must keep presenter non-private.
    instance.presenter = presenter;
  }
}
