/*
 * Injects an AboutPresenter into an AboutFragment for Dagger: injectMembers takes one presenter
 * from the held provider and passes it to injectPresenter, which writes the fragment's presenter
 * field directly.
 */
package com.evrito.feature.about.presentation;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class AboutViewMembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AboutPresenter> presenterProvider;

  private AboutViewMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutFragment> create(final Provider<AboutPresenter> presenterProvider) {
    return new AboutViewMembersInjector(presenterProvider);
  }

  public static void injectPresenter(final AboutFragment instance,
      final AboutPresenter presenter) {
    // Because this is a direct field write, the field cannot be private, and a null instance
    // throws NullPointerException here.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(final AboutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
