/*
 * Injects a CollectEventPresenter into a CollectEventDialog. The Provider given to create is
 * queried once per injectMembers call, and the result goes through the static injectPresenter,
 * which writes the presenter field.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class CollectEventDialogMembersInjector implements MembersInjector<CollectEventDialog> {
  private final Provider<CollectEventPresenter> presenterProvider;

  private CollectEventDialogMembersInjector(Provider<CollectEventPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CollectEventDialog> create(
      Provider<CollectEventPresenter> presenterProvider) {
    return new CollectEventDialogMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CollectEventDialog instance) {
    // Nothing is fetched in create, so the provider is first used here, once a dialog exists.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CollectEventDialog instance, CollectEventPresenter presenter) {
    instance.presenter = presenter;
  }
}
