package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.U_2;

import tk.c_2;
import tk.e_2;

/**
 * Adapts MelriTecInfoPresenterFactory to the view model factory interface.
 */
public final class MelriTecInfoViewModelFactoryImpl implements MelriTecInfoViewModel.MelriTecInfoViewModelFactory {
  private final MelriTecInfoPresenterFactory factory;

  MelriTecInfoViewModelFactoryImpl(MelriTecInfoPresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public MelriTecInfoViewModel create(U_2 savedStateHandle) {
    // Delegates on every call, so each create returns a new view model.
    return factory.get(savedStateHandle);
  }

  /**
   * Wraps a new adapter around the given factory on each call.
   */
  public static e_2<MelriTecInfoViewModel.MelriTecInfoViewModelFactory> createFactoryProvider(
      MelriTecInfoPresenterFactory factory) {
    return c_2.create(new MelriTecInfoViewModelFactoryImpl(factory));
  }

  /**
   * Same wrapping as createFactoryProvider, returned under a different type.
   */
  public static io.a_2<MelriTecInfoViewModel.MelriTecInfoViewModelFactory> create(
      MelriTecInfoPresenterFactory factory) {
    return c_2.create(new MelriTecInfoViewModelFactoryImpl(factory));
  }
}
