/*
 * Wires a CharityEventProgressPresenter into a CharityEventProgressDialog: create keeps the
 * provider, and injectMembers gets a presenter from it and stores it via injectPresenter.
 */
package com.rentania.presentation.progress;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProgressPresenterInjector implements MembersInjector<CharityEventProgressDialog> {
  private final Provider<CharityEventProgressPresenter> presenterProvider;

  private ProgressPresenterInjector(Provider<CharityEventProgressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CharityEventProgressDialog> create(Provider<CharityEventProgressPresenter> presenterProvider) {
    return new ProgressPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(CharityEventProgressDialog instance, CharityEventProgressPresenter presenter) {
    // Direct field assignment, so presenter must not be private and repeated calls overwrite it.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(CharityEventProgressDialog instance) {
    // A presenter is requested from the provider for each dialog injected, not cached here.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
