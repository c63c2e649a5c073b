package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.r0_2;

import sk.b_2;

import tk.e_2;

/**
 * Sets the view model factory field on a MelriTecInfoDialog.
 */
public final class MelriTecFragmentInjector implements b_2<MelriTecInfoDialog> {
  private final e_2<r0_2.c_2> viewModelFactoryProvider;

  private MelriTecFragmentInjector(
      e_2<r0_2.c_2> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static b_2<MelriTecInfoDialog> create(
      e_2<r0_2.c_2> viewModelFactoryProvider) {
    return new MelriTecFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MelriTecInfoDialog instance) {
    // The factory is fetched from the provider on every call; this class keeps no copy.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so callers can set the field directly; assigns as given and overwrites any earlier
   * value.
   */
  public static void injectViewModelFactory(
      MelriTecInfoDialog instance, r0_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
