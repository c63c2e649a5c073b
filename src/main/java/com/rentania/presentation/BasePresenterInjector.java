/*
 * Sets the presenter field of an ExitGameDialog from a Dagger provider, either via injectMembers
 * or by passing a ready presenter straight to the static injectPresenter.
 */
package com.rentania.presentation;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BasePresenterInjector implements MembersInjector<ExitGameDialog> {
  private final Provider<ExitGamePresenter> presenterProvider;

  private BasePresenterInjector(Provider<ExitGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExitGameDialog> create(Provider<ExitGamePresenter> presenterProvider) {
    return new BasePresenterInjector(presenterProvider);
  }

  public static void injectPresenter(ExitGameDialog instance, ExitGamePresenter presenter) {
    // Writes the field directly, so presenter cannot be private in ExitGameDialog.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ExitGameDialog instance) {
    // Asks the provider on every call, so whether dialogs share a presenter depends on its
    // binding.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
