/*
 * Sets the presenter field on a GameCheckpointFragment. create stores a Provider of
 * GameCheckpointPresenter, and injectMembers reads one value from it and hands it to the static
 * injectPresenter to assign.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GameCheckpointDialogMembersInjector implements MembersInjector<GameCheckpointFragment> {
  private final Provider<GameCheckpointPresenter> presenterProvider;

  private GameCheckpointDialogMembersInjector(Provider<GameCheckpointPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameCheckpointFragment> create(
      Provider<GameCheckpointPresenter> presenterProvider) {
    return new GameCheckpointDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameCheckpointFragment instance) {
    // The presenter is read from the provider here, so nothing is resolved until a fragment needs
    // injecting.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GameCheckpointFragment instance,
      GameCheckpointPresenter presenter) {
    instance.presenter = presenter;
  }
}
