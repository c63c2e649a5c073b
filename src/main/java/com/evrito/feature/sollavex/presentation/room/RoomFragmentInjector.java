/*
 * Puts a SollaVexRoomPresenter into a SollaVexRoomDialog's presenter field. create wraps the
 * provider, and injectMembers takes one presenter per dialog and assigns it through the static
 * setter.
 */
package com.evrito.feature.sollavex.presentation.room;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter field on a SollaVexRoomDialog.
 */
public final class RoomFragmentInjector implements MembersInjector<SollaVexRoomDialog> {
  private final Provider<SollaVexRoomPresenter> presenterProvider;

  private RoomFragmentInjector(
      Provider<SollaVexRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SollaVexRoomDialog> create(
      Provider<SollaVexRoomPresenter> presenterProvider) {
    return new RoomFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SollaVexRoomDialog instance) {
    // Whether dialogs share one presenter depends on what the provider returns on each get call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      SollaVexRoomDialog instance, SollaVexRoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
