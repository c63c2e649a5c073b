package com.rentania.presentation;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for ExitGameDialog. It sets only the presenter field.
 */
public final class BasePresenterInjector implements b_2<ExitGameDialog> {
  private final e_2<ExitGamePresenter> presenterProvider;

  private BasePresenterInjector(e_2<ExitGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ExitGameDialog> create(e_2<ExitGamePresenter> presenterProvider) {
    return new BasePresenterInjector(presenterProvider);
  }

  public static void injectPresenter(ExitGameDialog instance, ExitGamePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ExitGameDialog instance) {
    // The provider is asked on every injection, and this class keeps no presenter of its own.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
