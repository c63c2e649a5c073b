/*
 * Dagger factory that makes a NavigationAction by taking a NavigationListener from its provider
 * and passing it to SubscriptionFactory.createRouter. Instances come only from the static create
 * method. The static provide method accepts the listener directly and sends the result through
 * ProvisionChecks.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory14 implements Factory<NavigationAction> {
  private final SubscriptionFactory subscriptionFactory;

  private final Provider<NavigationListener> listenerProvider;

  private ProviderFactory14(SubscriptionFactory subscriptionFactory, Provider<NavigationListener> listenerProvider) {
    this.subscriptionFactory = subscriptionFactory;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public NavigationAction get() {
    // A listener is requested from the provider again on every call.
    return provide(subscriptionFactory, listenerProvider.get());
  }

  public static ProviderFactory14 create(SubscriptionFactory subscriptionFactory, Provider<NavigationListener> listenerProvider) {
    return new ProviderFactory14(subscriptionFactory, listenerProvider);
  }

  public static NavigationAction provide(SubscriptionFactory subscriptionFactory,
      NavigationListener listener) {
    return ProvisionChecks.checkNotNull(subscriptionFactory.createRouter(listener));
  }
}
