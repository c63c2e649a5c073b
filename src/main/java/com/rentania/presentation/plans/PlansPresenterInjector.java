package com.rentania.presentation.plans;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for SubscriptionNewPlansFragment. The presenter field is the only member
 * assigned.
 */
public final class PlansPresenterInjector implements b_2<SubscriptionNewPlansFragment> {
  private final e_2<SubscriptionNewPlansPresenter> presenterProvider;

  private PlansPresenterInjector(e_2<SubscriptionNewPlansPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static b_2<SubscriptionNewPlansFragment> create(e_2<SubscriptionNewPlansPresenter> presenterProvider) {
    return new PlansPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(SubscriptionNewPlansFragment instance, SubscriptionNewPlansPresenter presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(SubscriptionNewPlansFragment instance) {
    // Every call asks the provider again, so the injector itself keeps no presenter reference.
    injectPresenter(instance, this.presenterProvider.get());
  }
}
