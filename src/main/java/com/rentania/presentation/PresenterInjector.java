/*
 * create wraps a provider, and injectMembers takes one presenter from it and hands it to the
 * static injectPresenter, which callers may also use with a presenter they already hold.
 */
package com.rentania.presentation;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Member injector for BraneVexDialog. It assigns only the presenter field.
 */
public final class PresenterInjector implements MembersInjector<BraneVexDialog> {
  private final Provider<BraneVexPresenter> presenterProvider;

  private PresenterInjector(Provider<BraneVexPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BraneVexDialog> create(Provider<BraneVexPresenter> presenterProvider) {
    return new PresenterInjector(presenterProvider);
  }

  public static void injectPresenter(BraneVexDialog instance, BraneVexPresenter presenter) {
    // Direct field write, so the field must be visible in this package; a null presenter is stored
    // as given.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(BraneVexDialog instance) {
    // The provider is asked again on each injection.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
