/*
 * Dagger member injection for ObdeVikDialog: create() keeps the presenter provider, and
 * injectMembers routes the provider's value to injectPresenter.
 */
package obdevik;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the presenter field of ObdeVikDialog, asking the provider once per injected dialog.
 */
public final class BraneTroMembersInjector implements MembersInjector<ObdeVikDialog> {
  private final Provider<ObdeVikPresenter> presenterProvider;

  private BraneTroMembersInjector(Provider<ObdeVikPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ObdeVikDialog> create(
      Provider<ObdeVikPresenter> presenterProvider) {
    return new BraneTroMembersInjector(presenterProvider);
  }


  @Override
  public void injectMembers(ObdeVikDialog instance) {
   injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly and replaces any earlier presenter, so ObdeVikDialog.presenter must
   * be visible within the obdevik package.
   */
  public static void injectPresenter(ObdeVikDialog instance, ObdeVikPresenter presenter) {
    instance.presenter = presenter;
  }
}
