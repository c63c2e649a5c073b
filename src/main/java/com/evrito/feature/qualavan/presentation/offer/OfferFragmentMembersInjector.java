/*
 * Sets the view-model factory field on a QualaVanOfferDialog from a Dagger provider. create wraps
 * the provider, and injectMembers fetches one factory and passes it to the static
 * injectViewModelFactory, which writes the field directly.
 */
package com.evrito.feature.qualavan.presentation.offer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class OfferFragmentMembersInjector implements MembersInjector<QualaVanOfferDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private OfferFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QualaVanOfferDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OfferFragmentMembersInjector(viewModelFactoryProvider);
  }

  /**
   * Static so a caller can assign an already-resolved factory without holding an injector.
   */
  public static void injectViewModelFactory(QualaVanOfferDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(QualaVanOfferDialog instance) {
    // The provider is asked again on every injection, so its binding decides whether dialogs share
    // one factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
