/*
 * Injects a presenter into a CollectPrizesFragment by writing its presenter field directly.
 * injectMembers takes one presenter from the provider on each call and passes it to the static
 * injectPresenter, which can also be called with a presenter obtained elsewhere.
 */
package app.checkpoints;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class PresenterMembersInjector implements MembersInjector<CollectPrizesFragment> {
  private final Provider<CollectPrizesPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<CollectPrizesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectPrizesFragment instance) {
    // Calls get() on every injection, so each fragment gets whatever instance the provider hands
    // out at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CollectPrizesFragment> create(
      Provider<CollectPrizesPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  public static void injectPresenter(CollectPrizesFragment instance,
      CollectPrizesPresenter presenter) {
    instance.presenter = presenter;
  }
}
