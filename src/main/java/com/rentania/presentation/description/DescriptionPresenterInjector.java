package com.rentania.presentation.description;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for SubscribeNewFragment. It fills only the presenter field with a
 * SubscribePresenter.
 */
public final class DescriptionPresenterInjector implements b_2<SubscribeNewFragment> {
  private final e_2<SubscribePresenter> presenterProvider;

  private DescriptionPresenterInjector(e_2<SubscribePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SubscribeNewFragment> create(e_2<SubscribePresenter> presenterProvider) {
    return new DescriptionPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SubscribeNewFragment instance, SubscribePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SubscribeNewFragment instance) {
    // A value is taken from the provider for every injection, with nothing cached here.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
