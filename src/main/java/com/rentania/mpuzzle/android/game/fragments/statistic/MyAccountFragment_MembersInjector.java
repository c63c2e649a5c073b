/*
 * Sets MyAccountFragment's presenter field from a Provider through Dagger's MembersInjector
 * interface. injectMembers asks the provider for a presenter on every call and assigns it through
 * injectMPresenter; the private constructor means instances come only from create.
 */
package com.rentania.mpuzzle.android.game.fragments.statistic;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<StatisticPresenter> presenterProvider;

  private MyAccountFragment_MembersInjector(Provider<StatisticPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAccountFragment> create(
      Provider<StatisticPresenter> presenterProvider) {
    return new MyAccountFragment_MembersInjector(presenterProvider);
  }

  public static void injectMPresenter(MyAccountFragment instance, StatisticPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }
}
