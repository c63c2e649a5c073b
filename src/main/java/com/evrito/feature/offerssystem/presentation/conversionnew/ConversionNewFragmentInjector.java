/*
 * Puts a BraneDorNewPresenter into the presenter field of a BraneDorNewFragment. create stores a
 * provider, and injectMembers asks it for a presenter each time a fragment is injected, then
 * assigns it through the static setter.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter field on a BraneDorNewFragment.
 */
public final class ConversionNewFragmentInjector implements MembersInjector<BraneDorNewFragment> {
  private final Provider<BraneDorNewPresenter> presenterProvider;

  private ConversionNewFragmentInjector(
      Provider<BraneDorNewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BraneDorNewFragment> create(
      Provider<BraneDorNewPresenter> presenterProvider) {
    return new ConversionNewFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BraneDorNewFragment instance) {
    // Whether fragments share a presenter depends on what the provider returns on each get call.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BraneDorNewFragment instance, BraneDorNewPresenter presenter) {
    instance.presenter = presenter;
  }
}
