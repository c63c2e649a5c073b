/*
 * Puts a RegisterEmailPresenter into a RegisterEmailDialog, taken from the provider held since
 * create and assigned through injectPresenter, which can also be called with a ready presenter.
 */
package com.rentania.presentation.registeremail;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegisterEmailPresenterInjector implements MembersInjector<RegisterEmailDialog> {
  private final Provider<RegisterEmailPresenter> presenterProvider;

  private RegisterEmailPresenterInjector(Provider<RegisterEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterEmailDialog> create(Provider<RegisterEmailPresenter> presenterProvider) {
    return new RegisterEmailPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(RegisterEmailDialog instance, RegisterEmailPresenter presenter) {
    // No null check; the value passed is stored as is, and the field must be package-visible.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RegisterEmailDialog instance) {
    // Looks up the provider each time a dialog is injected.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
