/*
 * Fills the presenter field of a TermsOfUseConfirmationFragment. create keeps the provider for
 * later, and each injectMembers call pulls a presenter from it and routes it through
 * injectPresenter.
 */
package com.rentania.presentation.confirmation;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ConfirmationPresenterInjector implements MembersInjector<TermsOfUseConfirmationFragment> {
  private final Provider<TermsOfUseConfirmationPresenter> presenterProvider;

  private ConfirmationPresenterInjector(Provider<TermsOfUseConfirmationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TermsOfUseConfirmationFragment> create(Provider<TermsOfUseConfirmationPresenter> presenterProvider) {
    return new ConfirmationPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(TermsOfUseConfirmationFragment instance, TermsOfUseConfirmationPresenter presenter) {
    // Plain assignment with no check, so it overwrites any presenter set before and needs the
    // field to be non-private.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TermsOfUseConfirmationFragment instance) {
    // The provider is only read here, at injection time, not when the injector is built.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
