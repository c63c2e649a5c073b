/*
 * Dagger members injector that takes a SubscribeEndingPresenter from its provider and assigns it
 * to SubscribeEndingDialog's presenter field.
 */
package subscribe.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SubscribeEndingDialogInjector implements MembersInjector<SubscribeEndingDialog> {
  private final Provider<SubscribeEndingPresenter> presenterProvider;

  private SubscribeEndingDialogInjector(Provider<SubscribeEndingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SubscribeEndingDialog instance) {
    // Fetches a presenter from the provider on every call, so each injected dialog gets whatever
    // that provider returns.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SubscribeEndingDialog> create(
      Provider<SubscribeEndingPresenter> presenterProvider) {
    return new SubscribeEndingDialogInjector(presenterProvider);
  }

  public static void injectMPresenter(SubscribeEndingDialog instance,
      SubscribeEndingPresenter presenter) {
    // A direct field write, which is why the dialog's field is not private.
    instance.presenter = presenter;
  }
}
