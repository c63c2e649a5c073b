/*
 * Produces an EmailSubscriptionRouter on every get() by fetching a ScreenNavigator2 from its
 * provider, handing it to the module's createEmailSubscriptionRouter, and returning what
 * ProvisionChecks.requireProvided gives back for the result. Nothing is cached, so each call asks
 * both the provider and the module again. The static provide does the same work for an already
 * resolved navigator.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmailSubscriptionRouterFactory implements Factory<EmailSubscriptionRouter> {
  private final EmailSubscriptionFactory module;

  private final Provider<ScreenNavigator2> navigatorProvider;

  private EmailSubscriptionRouterFactory(EmailSubscriptionFactory module,
      Provider<ScreenNavigator2> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static EmailSubscriptionRouterFactory create(EmailSubscriptionFactory module,
      Provider<ScreenNavigator2> navigatorProvider) {
    return new EmailSubscriptionRouterFactory(module, navigatorProvider);
  }

  public static EmailSubscriptionRouter provide(EmailSubscriptionFactory instance,
      ScreenNavigator2 navigator) {
    return ProvisionChecks.requireProvided(instance.createEmailSubscriptionRouter(navigator));
  }

  @Override
  public EmailSubscriptionRouter get() {
    return provide(module, navigatorProvider.get());
  }
}
