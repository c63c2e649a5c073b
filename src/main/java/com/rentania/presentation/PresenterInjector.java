package com.rentania.presentation;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for BraneVexDialog. It assigns only the presenter field.
 */
public final class PresenterInjector implements b_2<BraneVexDialog> {
  private final e_2<BraneVexPresenter> presenterProvider;

  private PresenterInjector(e_2<BraneVexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<BraneVexDialog> create(e_2<BraneVexPresenter> presenterProvider) {
    return new PresenterInjector(presenterProvider);
  }

  public static void injectPresenter(BraneVexDialog instance, BraneVexPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BraneVexDialog instance) {
    // Each call fetches from the provider, so nothing is cached in this injector.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
