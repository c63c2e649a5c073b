package com.rentania.presentation.congrats;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for CharityEventCongratsDialog. The presenter field is the only member it
 * writes.
 */
public final class CongratsPresenterInjector implements b_2<CharityEventCongratsDialog> {
  private final e_2<CharityEventCongratsPresenter> presenterProvider;

  private CongratsPresenterInjector(e_2<CharityEventCongratsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<CharityEventCongratsDialog> create(e_2<CharityEventCongratsPresenter> presenterProvider) {
    return new CongratsPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(CharityEventCongratsDialog instance, CharityEventCongratsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CharityEventCongratsDialog instance) {
    // The provider is consulted on each call, and this class stores no presenter itself.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
