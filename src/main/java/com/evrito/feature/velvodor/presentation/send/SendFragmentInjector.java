/*
 * Puts a VelvoDorSendPresenter into a VelvoDorSendFragment's presenter field. create wraps a
 * provider, and each injectMembers call asks it for a presenter and assigns it through the static
 * setter.
 */
package com.evrito.feature.velvodor.presentation.send;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter field on a VelvoDorSendFragment.
 */
public final class SendFragmentInjector implements MembersInjector<VelvoDorSendFragment> {
  private final Provider<VelvoDorSendPresenter> presenterProvider;

  private SendFragmentInjector(
      Provider<VelvoDorSendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VelvoDorSendFragment> create(
      Provider<VelvoDorSendPresenter> presenterProvider) {
    return new SendFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VelvoDorSendFragment instance) {
    // The presenter is requested during injection, so the provider's scoping decides whether
    // fragments share one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      VelvoDorSendFragment instance, VelvoDorSendPresenter presenter) {
    instance.presenter = presenter;
  }
}
