/*
 * Takes DifficultySelectionPresenter values from the Provider passed to create. Each injectMembers
 * call passes one value to the static injectPresenter, which writes it into the fragment. That
 * static method is public, so a caller can also set the presenter without going through a
 * Provider.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Injects the DifficultySelectionPresenter into DifficultySelectorFragment's
 * presenter field.
 */
public final class DifficultySelectionDialogMembersInjector implements MembersInjector<DifficultySelectorFragment> {
  private final Provider<DifficultySelectionPresenter> presenterProvider;

  private DifficultySelectionDialogMembersInjector(Provider<DifficultySelectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DifficultySelectorFragment> create(
      Provider<DifficultySelectionPresenter> presenterProvider) {
    return new DifficultySelectionDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DifficultySelectorFragment instance) {
    // Each call draws a new value from the provider; whether it is the same object as before
    // depends on how that Provider was built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DifficultySelectorFragment instance,
      DifficultySelectionPresenter presenter) {
    // The field's declared type must accept a DifficultySelectionPresenter and stay non-private.
    instance.presenter = presenter;
  }
}
