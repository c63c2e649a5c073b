/*
 * Assigns a SharePresenter to a ShareDialog, from the provider kept since create, or directly
 * through injectPresenter with a presenter the caller supplies.
 */
package com.rentania.presentation.share;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SharePresenterInjector implements MembersInjector<ShareDialog> {
  private final Provider<SharePresenter> presenterProvider;

  private SharePresenterInjector(Provider<SharePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareDialog> create(Provider<SharePresenter> presenterProvider) {
    return new SharePresenterInjector(presenterProvider);
  }

  public static void injectPresenter(ShareDialog instance, SharePresenter presenter) {
    // Needs a non-private field and overwrites it on each call.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // One provider lookup per injection.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
