/*
 * Dagger members injector that fills the presenter field of a ConversionNewRewardFragment. create
 * wraps a provider, and injectMembers asks that provider on each call, while injectPresenter sets
 * a presenter given directly with no provider involved.
 */
package conversion.reward;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PresenterMembersInjector implements MembersInjector<ConversionNewRewardFragment> {

  private final Provider<ConversionNewRewardPresenter> presenterProvider;

  private PresenterMembersInjector(Provider<ConversionNewRewardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConversionNewRewardFragment> create(Provider<ConversionNewRewardPresenter> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConversionNewRewardFragment instance) {
    // get runs on every injection, so whether fragments share one presenter depends on how the
    // provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ConversionNewRewardFragment instance, ConversionNewRewardPresenter presenter) {
    instance.presenter = presenter;
  }
}
