package com.rentania.presentation.progress;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for CharityEventProgressDialog. The presenter field is the only member it sets.
 */
public final class ProgressPresenterInjector implements b_2<CharityEventProgressDialog> {
  private final e_2<CharityEventProgressPresenter> presenterProvider;

  private ProgressPresenterInjector(e_2<CharityEventProgressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<CharityEventProgressDialog> create(e_2<CharityEventProgressPresenter> presenterProvider) {
    return new ProgressPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(CharityEventProgressDialog instance, CharityEventProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CharityEventProgressDialog instance) {
    // The provider is queried per injection, and this class caches no presenter.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
