package com.evrito.feature.sollavex.presentation.action;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a SollaVexActionDialogFragment.
 */
public final class ActionFragmentInjector implements b_2<SollaVexActionDialogFragment> {
  private final e_2<SollaVexActionPresenter> presenterProvider;

  private ActionFragmentInjector(
      e_2<SollaVexActionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SollaVexActionDialogFragment> create(
      e_2<SollaVexActionPresenter> presenterProvider) {
    return new ActionFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SollaVexActionDialogFragment instance) {
    // The presenter is fetched from the provider on each call, so every injection asks the
    // provider again.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers can set the field directly; overwrites any earlier presenter.
   */
  public static void injectPresenter(
      SollaVexActionDialogFragment instance, SollaVexActionPresenter presenter) {
    instance.presenter = presenter;
  }
}
