/*
 * Dagger members injector that fills the presenter field of an EventBoostersDialog from a
 * BoostDialogPresenter provider. The static injectPresenter does the plain field assignment, so a
 * caller that already holds a presenter can use it directly.
 */
package app.syvoria.dialog;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<EventBoostersDialog> {
  private final Provider<BoostDialogPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<BoostDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventBoostersDialog> create(Provider<BoostDialogPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventBoostersDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EventBoostersDialog instance, BoostDialogPresenter presenter) {
    // Overwrites any presenter that is already set.
    instance.presenter = presenter;
  }
}
