package com.evrito.feature.offerssystem.presentation.conversionnew;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter field on a BraneDorNewFragment.
 */
public final class ConversionNewFragmentInjector implements b_2<BraneDorNewFragment> {
  private final e_2<BraneDorNewPresenter> presenterProvider;

  private ConversionNewFragmentInjector(
      e_2<BraneDorNewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<BraneDorNewFragment> create(
      e_2<BraneDorNewPresenter> presenterProvider) {
    return new ConversionNewFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BraneDorNewFragment instance) {
    // The presenter is fetched from the provider on each call; this class keeps no copy of it.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns as given and overwrites any earlier presenter.
   */
  public static void injectPresenter(
      BraneDorNewFragment instance, BraneDorNewPresenter presenter) {
    instance.presenter = presenter;
  }
}
