/*
 * Fills the presenter field of a LevelUpFragment. The Provider given to create is asked for a
 * LevelUpPresenter each time injectMembers runs, and the result goes through the static
 * injectPresenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class LevelUpDialogMembersInjector implements MembersInjector<LevelUpFragment> {
  private final Provider<LevelUpPresenter> presenterProvider;

  private LevelUpDialogMembersInjector(Provider<LevelUpPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LevelUpFragment> create(
      Provider<LevelUpPresenter> presenterProvider) {
    return new LevelUpDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LevelUpFragment instance) {
    // The provider is not queried before this call, so the fragment must already exist when
    // injection happens.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LevelUpFragment instance, LevelUpPresenter presenter) {
    instance.presenter = presenter;
  }
}
