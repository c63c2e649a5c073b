/*
 * Injects an EmailSubscriptionPresenter into an EmailSubscriptionDialogFragment. injectMembers
 * takes a presenter from the provider and writes it straight into the fragment's presenter field.
 */
package app.emailsubscription2;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<EmailSubscriptionDialogFragment> {
  private final Provider<EmailSubscriptionPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<EmailSubscriptionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EmailSubscriptionDialogFragment instance) {
    // The provider is called once per injection, so injecting again replaces the field with
    // whatever the provider returns then.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<EmailSubscriptionDialogFragment> create(
      Provider<EmailSubscriptionPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  public static void injectPresenter(EmailSubscriptionDialogFragment instance,
      EmailSubscriptionPresenter presenter) {
    // This is a direct field write, so presenter must stay accessible from this package, and a
    // null instance throws NullPointerException.
    instance.presenter = presenter;
  }
}
