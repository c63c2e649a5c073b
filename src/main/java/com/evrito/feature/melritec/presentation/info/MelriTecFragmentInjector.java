/*
 * Fills the viewModelFactory field of a MelriTecInfoDialog. create stores a provider of
 * ViewModelProvider.Factory, and injectMembers reads it once per dialog and passes the result to
 * the static setter.
 */
package com.evrito.feature.melritec.presentation.info;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the view model factory field on a MelriTecInfoDialog.
 */
public final class MelriTecFragmentInjector implements MembersInjector<MelriTecInfoDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private MelriTecFragmentInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MelriTecInfoDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MelriTecFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MelriTecInfoDialog instance) {
    // The provider is read on every call, so the dialog receives a factory obtained during its own
    // injection, not one cached in this injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      MelriTecInfoDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
