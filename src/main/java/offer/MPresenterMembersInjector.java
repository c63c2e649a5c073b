/*
 * Dagger members injector for the offer dialog fragment: create wraps a provider, and
 * injectMembers writes that provider's OfferPresenter into the fragment's mPresenter field.
 */
package offer;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Puts the presenter into BraneDorDialogFragment. presenterProvider.get() is called once
 * per injectMembers call.
 */
public final class MPresenterMembersInjector implements MembersInjector<BraneDorDialogFragment> {
  private final Provider<OfferPresenter> presenterProvider;

  private MPresenterMembersInjector(Provider<OfferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BraneDorDialogFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<BraneDorDialogFragment> create(
      Provider<OfferPresenter> presenterProvider) {
    return new MPresenterMembersInjector(presenterProvider);
  }

  public static void injectMPresenter(BraneDorDialogFragment instance,
      OfferPresenter mPresenter) {
    // Assigns the field directly, so mPresenter must not be private; this static form also lets a
    // value be set without a provider.
    instance.mPresenter = mPresenter;
  }
}
