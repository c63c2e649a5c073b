/*
 * Dagger members injector that fills the presenter field of a DoubleCardDialog. create wraps a
 * Provider. Each injectMembers call takes one value from provider.get() and hands it to
 * injectMPresenter, which assigns instance.presenter directly.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoubleCardDialog_MembersInjector
        implements MembersInjector<DoubleCardDialog> {
  private final Provider<DailyDialogView> presenterProvider;

  private DoubleCardDialog_MembersInjector(Provider<DailyDialogView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DoubleCardDialog> create(Provider<DailyDialogView> presenterProvider) {
    return new DoubleCardDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DoubleCardDialog instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(DoubleCardDialog instance, DailyDialogView presenter) {
    instance.presenter = presenter;
  }
}
