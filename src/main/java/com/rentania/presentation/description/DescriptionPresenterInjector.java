/*
 * Gives a SubscribeNewFragment its SubscribePresenter: create stores the provider, and
 * injectMembers fetches a presenter from it and assigns it through injectPresenter.
 */
package com.rentania.presentation.description;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DescriptionPresenterInjector implements MembersInjector<SubscribeNewFragment> {
  private final Provider<SubscribePresenter> presenterProvider;

  private DescriptionPresenterInjector(Provider<SubscribePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscribeNewFragment> create(Provider<SubscribePresenter> presenterProvider) {
    return new DescriptionPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SubscribeNewFragment instance, SubscribePresenter presenter) {
    // Direct write, so the fragment's presenter field must not be private, and a second call
    // replaces the first value.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SubscribeNewFragment instance) {
    // Fetches a presenter each time this runs.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
