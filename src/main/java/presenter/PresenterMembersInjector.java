/*
 * Injects a SellAllIngredientsPresenter into a SellAllIngredientsDialogFragment; injectMembers
 * pulls a presenter from the provider each time and writes it into the fragment.
 */
package presenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<SellAllIngredientsDialogFragment> {
  private final Provider<SellAllIngredientsPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<SellAllIngredientsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SellAllIngredientsDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SellAllIngredientsDialogFragment> create(
      Provider<SellAllIngredientsPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  public static void injectPresenter(SellAllIngredientsDialogFragment instance,
      SellAllIngredientsPresenter presenter) {
    // Writes the field directly with no null check, so the presenter field must be reachable from
    // this package and the fragment must be injected before it touches presenter.
    instance.presenter = presenter;
  }
}
