/*
 * Supplies a SaveProgressDialog with its SaveProgressPresenter: create stores the provider, and
 * injectMembers pulls a presenter from it and passes it to injectPresenter.
 */
package com.rentania.presentation.saveprogress;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SaveProgressPresenterInjector implements MembersInjector<SaveProgressDialog> {
  private final Provider<SaveProgressPresenter> presenterProvider;

  private SaveProgressPresenterInjector(Provider<SaveProgressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveProgressDialog> create(Provider<SaveProgressPresenter> presenterProvider) {
    return new SaveProgressPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SaveProgressDialog instance, SaveProgressPresenter presenter) {
    // Plain write to a non-private field; any earlier presenter is replaced.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SaveProgressDialog instance) {
    // The provider is consulted on each call, so reuse depends on its binding.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
