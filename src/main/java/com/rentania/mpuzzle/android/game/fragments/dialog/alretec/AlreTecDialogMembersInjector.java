package com.rentania.mpuzzle.android.game.fragments.dialog.alretec;

import dagger.MembersInjector;

import dagger.internal.Provider;

/**
 * Sets the presenter on an AlreTecDialog that the framework creates, not the dependency graph.
 */
public final class AlreTecDialogMembersInjector implements MembersInjector<AlreTecDialog> {
  private final Provider<AlreTecPresenter> presenterProvider;

  private AlreTecDialogMembersInjector(Provider<AlreTecPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlreTecDialog> create(
      Provider<AlreTecPresenter> presenterProvider) {
    return new AlreTecDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AlreTecDialog instance) {
    // Calls get() once per injection; whether dialogs share a presenter depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AlreTecDialog instance, AlreTecPresenter presenter) {
    // Assigns the field directly, so presenter must stay non-private in AlreTecDialog.
    instance.presenter = presenter;
  }
}
