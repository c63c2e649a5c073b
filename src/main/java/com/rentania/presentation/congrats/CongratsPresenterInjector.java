/*
 * Injects a CharityEventCongratsPresenter into the presenter field of a
 * CharityEventCongratsDialog, either from the provider held since create or, through
 * injectPresenter, from a presenter passed in by the caller.
 */
package com.rentania.presentation.congrats;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CongratsPresenterInjector implements MembersInjector<CharityEventCongratsDialog> {
  private final Provider<CharityEventCongratsPresenter> presenterProvider;

  private CongratsPresenterInjector(Provider<CharityEventCongratsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CharityEventCongratsDialog> create(Provider<CharityEventCongratsPresenter> presenterProvider) {
    return new CongratsPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(CharityEventCongratsDialog instance, CharityEventCongratsPresenter presenter) {
    // Overwrites the field on each call; the field must be reachable from this package.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CharityEventCongratsDialog instance) {
    // One provider lookup per dialog injected.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
