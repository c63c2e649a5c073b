/*
 * Puts a DorvoLioPresenter into a DorvoLioDialog's presenter field. create wraps the provider, and
 * each injectMembers call pulls one presenter and hands it to the static setter.
 */
package com.evrito.feature.dorvolio.presentation;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter field on a DorvoLioDialog.
 */
public final class DorvoLioFragmentInjector implements MembersInjector<DorvoLioDialog> {
  private final Provider<DorvoLioPresenter> presenterProvider;

  private DorvoLioFragmentInjector(Provider<DorvoLioPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DorvoLioDialog> create(
      Provider<DorvoLioPresenter> presenterProvider) {
    return new DorvoLioFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DorvoLioDialog instance) {
    // The presenter is fetched at injection time, not when the injector is built, so each dialog
    // gets whatever the provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DorvoLioDialog instance, DorvoLioPresenter presenter) {
    instance.presenter = presenter;
  }
}
