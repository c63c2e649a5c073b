package com.rentania.presentation.saveprogress;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for SaveProgressDialog. It writes only the presenter field.
 */
public final class SaveProgressPresenterInjector implements b_2<SaveProgressDialog> {
  private final e_2<SaveProgressPresenter> presenterProvider;

  private SaveProgressPresenterInjector(e_2<SaveProgressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SaveProgressDialog> create(e_2<SaveProgressPresenter> presenterProvider) {
    return new SaveProgressPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SaveProgressDialog instance, SaveProgressPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SaveProgressDialog instance) {
    // The provider is asked on every call, and the injector holds no presenter itself.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
