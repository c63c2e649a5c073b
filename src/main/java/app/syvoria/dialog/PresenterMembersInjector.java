package app.syvoria.dialog;

import sk.b_2;

import tk.e_2;

/**
 * Sets the presenter on a dialog that already exists, rather than passing it through the dialog's
 * constructor.
 */
public final class PresenterMembersInjector implements b_2<EventBoostersDialog> {
  private final e_2<BoostDialogPresenter> presenterProvider;

  private PresenterMembersInjector(e_2<BoostDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<EventBoostersDialog> create(e_2<BoostDialogPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventBoostersDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EventBoostersDialog instance, BoostDialogPresenter presenter) {
    // This is a direct field write, so the presenter field must stay visible to this package.
    instance.presenter = presenter;
  }
}
