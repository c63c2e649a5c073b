package com.evrito.feature.velvodor.presentation.giftmessage;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a GiftMessageDialog.
 */
public final class GiftMessageFragmentInjector implements b_2<GiftMessageDialog> {
  private final e_2<GiftMessagePresenter> presenterProvider;

  private GiftMessageFragmentInjector(e_2<GiftMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<GiftMessageDialog> create(
      e_2<GiftMessagePresenter> presenterProvider) {
    return new GiftMessageFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftMessageDialog instance) {
    // The presenter is fetched from the provider on each call; nothing is held here.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier presenter.
   */
  public static void injectPresenter(
      GiftMessageDialog instance, GiftMessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
