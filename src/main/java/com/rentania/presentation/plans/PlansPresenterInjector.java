/*
 * Sets the presenter of a SubscriptionNewPlansFragment. The provider passed to create is held
 * until injectMembers, which takes a presenter from it and hands it to injectPresenter for the
 * field write.
 */
package com.rentania.presentation.plans;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PlansPresenterInjector implements MembersInjector<SubscriptionNewPlansFragment> {
  private final Provider<SubscriptionNewPlansPresenter> presenterProvider;

  private PlansPresenterInjector(Provider<SubscriptionNewPlansPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionNewPlansFragment> create(Provider<SubscriptionNewPlansPresenter> presenterProvider) {
    return new PlansPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SubscriptionNewPlansFragment instance, SubscriptionNewPlansPresenter presenter) {
    // Callers can also use this directly with their own presenter; it replaces whatever the field
    // held.
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SubscriptionNewPlansFragment instance) {
    // The provider is queried on every call rather than once at creation.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
