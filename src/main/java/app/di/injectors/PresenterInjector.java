/*
 * Injects a SellIngredientsPresenter into a SellIngredientsDialog by writing the dialog's
 * presenter field directly with the value from the provider given to create. Each injectMembers
 * call reads the provider again, so injecting the same dialog twice replaces its presenter, and no
 * null check is made.
 */
package app.di.injectors;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterInjector implements MembersInjector<SellIngredientsDialog> {
  private final Provider<SellIngredientsPresenter> presenterProvider;

  private PresenterInjector(Provider<SellIngredientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SellIngredientsDialog> create(Provider<SellIngredientsPresenter> presenterProvider) {
    return new PresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SellIngredientsDialog instance, SellIngredientsPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SellIngredientsDialog instance) {
    injectPresenter(instance, this.presenterProvider.get());
  }
}
