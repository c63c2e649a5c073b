/*
 * Supplies SendSubscribeEvent. On each get() it resolves a SubscribeManager and a
 * BaseAnalyticsManager, then passes them through the static helper to
 * BillingModule.provideSendSubscribeEventUseCase; the helper rejects a null result.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SendSubscribeEventUseCaseFactory implements Factory<SendSubscribeEvent> {
  private final BillingModule module;

  /**
   * Supplies the SubscribeManager passed to the module as the user argument.
   */
  private final Provider<SubscribeManager> userProvider;

  private final Provider<BaseAnalyticsManager> analyticsEventsProvider;

  private SendSubscribeEventUseCaseFactory(BillingModule module,
      Provider<SubscribeManager> userProvider,
      Provider<BaseAnalyticsManager> analyticsEventsProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.analyticsEventsProvider = analyticsEventsProvider;
  }

  @Override public SendSubscribeEvent get() {
    // The SubscribeManager is asked before the analytics manager, and each call resolves both
    // again.
    return provideSendSubscribeEventUseCase(module, userProvider.get(), analyticsEventsProvider.get());
  }

  public static SendSubscribeEventUseCaseFactory create(BillingModule module,
      Provider<SubscribeManager> userProvider,
      Provider<BaseAnalyticsManager> analyticsEventsProvider) {
    return new SendSubscribeEventUseCaseFactory(module, userProvider, analyticsEventsProvider);
  }

  public static SendSubscribeEvent provideSendSubscribeEventUseCase(BillingModule instance,
      SubscribeManager user, BaseAnalyticsManager analyticsEvents) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSendSubscribeEventUseCase(user, analyticsEvents));
  }
}
