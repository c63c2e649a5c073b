/*
 * Fills the presenter field of a CreditedCurrencyDialog. injectMembers resolves the TalmeTroView
 * provider once per call and assigns the result.
 */
package app.talmetro.ui;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class CreditedCurrencyDialog_MembersInjector implements MembersInjector<CreditedCurrencyDialog> {
  private final Provider<TalmeTroView> presenter;

  private CreditedCurrencyDialog_MembersInjector(Provider<TalmeTroView> presenter) {
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(CreditedCurrencyDialog instance) {
    injectMPresenter(instance, presenter.get());
  }

  public static MembersInjector<CreditedCurrencyDialog> create(
      Provider<TalmeTroView> presenter) {
    return new CreditedCurrencyDialog_MembersInjector(presenter);
  }

  /**
   * Writes the field directly, which works because presenter is package-private and this class is
   * in the same package.
   */
  public static void injectMPresenter(CreditedCurrencyDialog instance,
      TalmeTroView presenter) {
    instance.presenter = presenter;
  }
}
