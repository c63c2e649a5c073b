package com.evrito.feature.velvodor.presentation.send;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a VelvoDorSendFragment.
 */
public final class SendFragmentInjector implements b_2<VelvoDorSendFragment> {
  private final e_2<VelvoDorSendPresenter> presenterProvider;

  private SendFragmentInjector(
      e_2<VelvoDorSendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<VelvoDorSendFragment> create(
      e_2<VelvoDorSendPresenter> presenterProvider) {
    return new SendFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VelvoDorSendFragment instance) {
    // The presenter is fetched from the provider on each call; this class keeps no copy of it.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier presenter.
   */
  public static void injectPresenter(
      VelvoDorSendFragment instance, VelvoDorSendPresenter presenter) {
    instance.presenter = presenter;
  }
}
