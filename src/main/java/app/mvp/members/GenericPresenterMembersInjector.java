/*
 * Generic Dagger members injector that sets the presenter field of a GiftFragment<P> from a
 * Provider<P>. P is bound to a GiftPresenter over some GiftView subtype, and injectMembers fetches
 * one presenter per call.
 */
package app.mvp.members;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class GenericPresenterMembersInjector<P extends GiftPresenter<? extends GiftView>> implements MembersInjector<GiftFragment<P>> {
  private final Provider<P> presenterProvider;

  private GenericPresenterMembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends GiftPresenter<? extends GiftView>> MembersInjector<GiftFragment<P>> create(Provider<P> presenterProvider) {
    return new GenericPresenterMembersInjector<P>(presenterProvider);
  }

  public static <P extends GiftPresenter<? extends GiftView>> void injectPresenter(GiftFragment<P> instance, P presenter) {
    // The shared type parameter ties the provider's P to the fragment's P, so a fragment typed for
    // one presenter cannot receive another kind this way without an unchecked cast.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(GiftFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
