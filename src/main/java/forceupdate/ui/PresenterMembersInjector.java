/*
 * Dagger members injector that writes a ForceUpdatePresenter into the presenter field of a
 * ForceUpdateDialog, taking the value from the provider on each injectMembers call.
 */
package forceupdate.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<ForceUpdateDialog> {
  private final Provider<ForceUpdatePresenter> presenterProvider;

  private PresenterMembersInjector(Provider<ForceUpdatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForceUpdateDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ForceUpdateDialog> create(
      Provider<ForceUpdatePresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  public static void injectPresenter(ForceUpdateDialog instance, ForceUpdatePresenter presenter) {
    // A direct field write, so the field must stay visible to this package.
    instance.presenter = presenter;
  }
}
