package com.rentania.mpuzzle.android.game.fragments.daily;

import sk.b_2;
import tk.e_2;

/**
 * Sets DailyFragment.presenter from the provider each time members are injected.
 */
public final class DailyFragmentMembersInjector implements b_2<DailyFragment> {
  private final e_2<DailyPresenter> presenterProvider;

  private DailyFragmentMembersInjector(e_2<DailyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<DailyFragment> create(e_2<DailyPresenter> presenterProvider) {
    return new DailyFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DailyFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so it cannot become private or be renamed on its own.
   */
  public static void injectMPresenter(DailyFragment instance, DailyPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
