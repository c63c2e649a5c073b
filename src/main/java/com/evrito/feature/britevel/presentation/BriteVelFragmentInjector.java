package com.evrito.feature.britevel.presentation;

import androidx.lifecycle.r0_2;

import sk.b_2;

import tk.e_2;

/**
 * Sets the view model factory field on a BriteVelDialog.
 */
public final class BriteVelFragmentInjector implements b_2<BriteVelDialog> {
  private final e_2<r0_2.c_2> viewModelFactoryProvider;

  private BriteVelFragmentInjector(
      e_2<r0_2.c_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<BriteVelDialog> create(
      e_2<r0_2.c_2> viewModelFactoryProvider) {
    return new BriteVelFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BriteVelDialog instance) {
    // The factory is fetched from the provider on every call; this class keeps no copy of it.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so callers can set the field directly; assigns as given with no null check and
   * overwrites any earlier value.
   */
  public static void injectViewModelFactory(
      BriteVelDialog instance, r0_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
