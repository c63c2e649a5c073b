/*
 * Writes a PlayablePresenter into a LanviTecPlayableDialog. create stores the Provider,
 * injectMembers reads one presenter from it per call, and the static injectPresenter does the
 * actual field write.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec.playable;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Injects PlayablePresenter into LanviTecPlayableDialog; class and target names are ordered
 * differently.
 */
public final class PlayableLanviTecDialogMembersInjector implements MembersInjector<LanviTecPlayableDialog> {
  private final Provider<PlayablePresenter> presenterProvider;

  private PlayableLanviTecDialogMembersInjector(Provider<PlayablePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanviTecPlayableDialog> create(
      Provider<PlayablePresenter> presenterProvider) {
    return new PlayableLanviTecDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanviTecPlayableDialog instance) {
    // The presenter is fetched at injection time and not kept by this injector, so each dialog
    // gets whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LanviTecPlayableDialog instance,
      PlayablePresenter presenter) {
    instance.presenter = presenter;
  }
}
