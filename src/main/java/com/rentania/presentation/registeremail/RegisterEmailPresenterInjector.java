package com.rentania.presentation.registeremail;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for RegisterEmailDialog. It assigns the presenter field and nothing else.
 */
public final class RegisterEmailPresenterInjector implements b_2<RegisterEmailDialog> {
  private final e_2<RegisterEmailPresenter> presenterProvider;

  private RegisterEmailPresenterInjector(e_2<RegisterEmailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<RegisterEmailDialog> create(e_2<RegisterEmailPresenter> presenterProvider) {
    return new RegisterEmailPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(RegisterEmailDialog instance, RegisterEmailPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RegisterEmailDialog instance) {
    // Each injection takes a fresh value from the provider, with no caching here.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
