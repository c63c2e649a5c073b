/*
 * Puts a SollaVexActionPresenter into a SollaVexActionDialogFragment's presenter field. create
 * wraps the presenter provider, and injectMembers reads one presenter per dialog and assigns it
 * through the static injectPresenter.
 */
package com.evrito.feature.sollavex.presentation.action;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter field on a SollaVexActionDialogFragment.
 */
public final class ActionFragmentInjector implements MembersInjector<SollaVexActionDialogFragment> {
  private final Provider<SollaVexActionPresenter> presenterProvider;

  private ActionFragmentInjector(
      Provider<SollaVexActionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SollaVexActionDialogFragment> create(
      Provider<SollaVexActionPresenter> presenterProvider) {
    return new ActionFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SollaVexActionDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, with no check, so any presenter passed in, including null, replaces
   * the current one.
   */
  public static void injectPresenter(
      SollaVexActionDialogFragment instance, SollaVexActionPresenter presenter) {
    instance.presenter = presenter;
  }
}
