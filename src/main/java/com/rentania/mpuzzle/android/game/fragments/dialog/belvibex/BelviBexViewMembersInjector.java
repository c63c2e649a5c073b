/*
 * Sets the two injected fields of BelviBexFragment2, presenter and nextOfferFactory, from Dagger
 * providers. create builds an instance from the two providers. injectMembers pulls one value from
 * each provider per call and assigns it through the static helpers, which can also be called
 * directly.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class BelviBexViewMembersInjector implements MembersInjector<BelviBexFragment2> {
  private final Provider<BelviBexScreenView> presenterProvider;

  private final Provider<NextOfferFactory> nextOfferFactoryProvider;

  private BelviBexViewMembersInjector(
      Provider<BelviBexScreenView> presenterProvider,
      Provider<NextOfferFactory> nextOfferFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.nextOfferFactoryProvider = nextOfferFactoryProvider;
  }

  public static MembersInjector<BelviBexFragment2> create(
      Provider<BelviBexScreenView> presenterProvider,
      Provider<NextOfferFactory> nextOfferFactoryProvider) {
    return new BelviBexViewMembersInjector(presenterProvider, nextOfferFactoryProvider);
  }

  @Override
  public void injectMembers(BelviBexFragment2 instance) {
    // The presenter is set before the factory; whether get returns a new or a shared instance
    // depends on the binding's scope.
    injectMPresenter(instance, presenterProvider.get());
    injectMNextOfferFactory(instance, nextOfferFactoryProvider.get());
  }

  public static void injectMPresenter(BelviBexFragment2 instance, BelviBexScreenView presenter) {
    instance.presenter = presenter;
  }

  public static void injectMNextOfferFactory(BelviBexFragment2 instance,
                                             NextOfferFactory nextOfferFactory) {
    instance.nextOfferFactory = nextOfferFactory;
  }
}
