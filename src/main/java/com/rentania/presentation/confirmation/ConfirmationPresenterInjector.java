package com.rentania.presentation.confirmation;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for TermsOfUseConfirmationFragment. The presenter field is the only member it
 * touches.
 */
public final class ConfirmationPresenterInjector implements b_2<TermsOfUseConfirmationFragment> {
  private final e_2<TermsOfUseConfirmationPresenter> presenterProvider;

  private ConfirmationPresenterInjector(e_2<TermsOfUseConfirmationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<TermsOfUseConfirmationFragment> create(e_2<TermsOfUseConfirmationPresenter> presenterProvider) {
    return new ConfirmationPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(TermsOfUseConfirmationFragment instance, TermsOfUseConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(TermsOfUseConfirmationFragment instance) {
    // Each injection queries the provider again rather than reusing an earlier presenter.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
