package com.evrito.feature.dorvolio.presentation;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a DorvoLioDialog.
 */
public final class DorvoLioFragmentInjector implements b_2<DorvoLioDialog> {
  private final e_2<DorvoLioPresenter> presenterProvider;

  private DorvoLioFragmentInjector(e_2<DorvoLioPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<DorvoLioDialog> create(
      e_2<DorvoLioPresenter> presenterProvider) {
    return new DorvoLioFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DorvoLioDialog instance) {
    // The presenter is fetched from the provider on each call; nothing is held here.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier presenter.
   */
  public static void injectPresenter(
      DorvoLioDialog instance, DorvoLioPresenter presenter) {
    instance.presenter = presenter;
  }
}
