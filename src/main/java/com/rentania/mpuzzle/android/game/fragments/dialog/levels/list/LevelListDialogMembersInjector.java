/*
 * Supplies a LevelsListDialogFragment with a LevelsListView2, taken from the stored Provider on
 * each injectMembers call. injectPresenter writes that value into the fragment's field named
 * presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class LevelListDialogMembersInjector implements MembersInjector<LevelsListDialogFragment> {
  private final Provider<LevelsListView2> presenterProvider;

  private LevelListDialogMembersInjector(Provider<LevelsListView2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LevelsListDialogFragment> create(
      Provider<LevelsListView2> presenterProvider) {
    return new LevelListDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LevelsListDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LevelsListDialogFragment instance, LevelsListView2 presenter) {
    // The field receives a LevelsListView2, so its declared type must accept that type.
    instance.presenter = presenter;
  }
}
