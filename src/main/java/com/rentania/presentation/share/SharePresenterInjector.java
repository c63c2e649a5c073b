package com.rentania.presentation.share;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for ShareDialog. Only the presenter field is set.
 */
public final class SharePresenterInjector implements b_2<ShareDialog> {
  private final e_2<SharePresenter> presenterProvider;

  private SharePresenterInjector(e_2<SharePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ShareDialog> create(e_2<SharePresenter> presenterProvider) {
    return new SharePresenterInjector(presenterProvider);
  }

  public static void injectPresenter(ShareDialog instance, SharePresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // The provider is read on every injection, and nothing is cached in this class.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
