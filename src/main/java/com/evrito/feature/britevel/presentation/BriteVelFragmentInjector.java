/*
 * Fills the viewModelFactory field of a BriteVelDialog through Dagger's MembersInjector contract.
 * create wraps the given provider, and injectMembers takes a factory from it and passes it to the
 * static setter, which writes the field directly.
 */
package com.evrito.feature.britevel.presentation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the view model factory field on a BriteVelDialog.
 */
public final class BriteVelFragmentInjector implements MembersInjector<BriteVelDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private BriteVelFragmentInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BriteVelDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BriteVelFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BriteVelDialog instance) {
    // get() runs on every injection, so how many dialogs share one factory depends on how the
    // supplied provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      BriteVelDialog instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
