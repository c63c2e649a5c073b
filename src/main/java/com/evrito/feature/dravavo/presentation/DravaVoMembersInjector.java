package com.evrito.feature.dravavo.presentation;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Injects the presenter into a DravaVoFragment by direct field assignment, so that
 * field must stay visible to this package.
 */
public final class DravaVoMembersInjector implements MembersInjector<DravaVoFragment> {
  private final Provider<DravaVoPresenter> presenterProvider;

  private DravaVoMembersInjector(Provider<DravaVoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DravaVoFragment> create(
      final Provider<DravaVoPresenter> presenterProvider) {
    return new DravaVoMembersInjector(presenterProvider);
  }

  public static void injectPresenter(final DravaVoFragment instance,
      final DravaVoPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(final DravaVoFragment instance) {
    // Asks the provider on each injection; whether that yields a shared or new presenter is up to
    // the binding.
    injectPresenter(instance, presenterProvider.get());
  }
}
