package com.evrito.feature.sollavex.presentation.room;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a SollaVexRoomDialog.
 */
public final class RoomFragmentInjector implements b_2<SollaVexRoomDialog> {
  private final e_2<SollaVexRoomPresenter> presenterProvider;

  private RoomFragmentInjector(
      e_2<SollaVexRoomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SollaVexRoomDialog> create(
      e_2<SollaVexRoomPresenter> presenterProvider) {
    return new RoomFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SollaVexRoomDialog instance) {
    // The presenter is fetched from the provider on each call; nothing is held here.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier presenter.
   */
  public static void injectPresenter(
      SollaVexRoomDialog instance, SollaVexRoomPresenter presenter) {
    instance.presenter = presenter;
  }
}
