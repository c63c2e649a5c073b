/*
 * Supplies a NotEnoughCoinsDialogFragment with its presenter. create wraps a presenter provider,
 * and injectMembers asks that provider for a presenter on every call and writes it into the
 * fragment's presenter field through the static injectPresenter.
 */
package app.notenoughcoins;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterInjector implements MembersInjector<NotEnoughCoinsDialogFragment> {
  private final Provider<NotEnoughCoinsPresenter> presenterProvider;

  private PresenterInjector(Provider<NotEnoughCoinsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotEnoughCoinsDialogFragment> create(Provider<NotEnoughCoinsPresenter> presenterProvider) {
    return new PresenterInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotEnoughCoinsDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotEnoughCoinsDialogFragment instance, NotEnoughCoinsPresenter presenter) {
    instance.presenter = presenter;
  }
}
