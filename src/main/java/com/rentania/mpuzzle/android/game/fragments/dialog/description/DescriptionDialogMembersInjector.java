/*
 * Wraps a Provider of DescriptionPresenter. injectMembers takes one value from it and routes it
 * through injectMPresenter, which writes that value to the dialog's presenter field, even though
 * the parameter is named mPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.description;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter on a DescriptionCarouselDialog after the framework creates it.
 */
public final class DescriptionDialogMembersInjector implements MembersInjector<DescriptionCarouselDialog> {
  private final Provider<DescriptionPresenter> presenterProvider;

  private DescriptionDialogMembersInjector(Provider<DescriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DescriptionCarouselDialog> create(
      Provider<DescriptionPresenter> presenterProvider) {
    return new DescriptionDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DescriptionCarouselDialog instance) {
    // The provider is queried only here, per injection, and never in create or the constructor.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(DescriptionCarouselDialog instance, DescriptionPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
