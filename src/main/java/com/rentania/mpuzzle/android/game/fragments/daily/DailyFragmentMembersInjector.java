/*
 * Sets a DailyFragment's presenter field from a provider. The static create method builds the
 * injector, and injectMembers takes one value from the provider on each call and passes it to the
 * static injectMPresenter setter.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DailyFragmentMembersInjector implements MembersInjector<DailyFragment> {
  private final Provider<DailyView> presenterProvider;

  private DailyFragmentMembersInjector(Provider<DailyView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DailyFragment> create(Provider<DailyView> presenterProvider) {
    return new DailyFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DailyFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(DailyFragment instance, DailyView mPresenter) {
    // Writes the field directly, so it can also be called without a provider.
    instance.presenter = mPresenter;
  }
}
