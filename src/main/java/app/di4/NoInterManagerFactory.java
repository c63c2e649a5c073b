package app.di4;

import analytics.NoInterEventSender;
import com.rentania.mpuzzle.android.billing.GoldPackStorage;
import com.rentania.domain.AnalyticsDataStore;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NoInterEventSender from AnalyticsModule. It needs five providers covering analytics,
 * gold-pack storage, subscriptions and premium-account storage, so every get() pulls in all of
 * them.
 */
public final class NoInterManagerFactory implements Factory<NoInterEventSender> {

  private final AnalyticsModule module;
  private final Provider<EvritoAnalyticsManager> analyticsManager;
  private final Provider<AnalyticsDataStore> analyticsDataStore;
  private final Provider<GoldPackStorage> goldPackStorage;
  private final Provider<SubscribeManager> userManager;
  private final Provider<PremiumAccountStorage> billingManager;

  private NoInterManagerFactory(AnalyticsModule module,
      Provider<EvritoAnalyticsManager> analyticsManager,
      Provider<AnalyticsDataStore> analyticsDataStore,
      Provider<GoldPackStorage> goldPackStorage, Provider<SubscribeManager> userManager,
      Provider<PremiumAccountStorage> billingManager) {
    this.module = module;
    this.analyticsManager = analyticsManager;
    this.analyticsDataStore = analyticsDataStore;
    this.goldPackStorage = goldPackStorage;
    this.userManager = userManager;
    this.billingManager = billingManager;
  }

  /**
   * Providers are resolved in declared order on every call. If any of them throws, the module
   * method is never reached.
   */
  @Override
  public NoInterEventSender get() {
    return provideNoInterManager(module, analyticsManager.get(), analyticsDataStore.get(),
        goldPackStorage.get(), userManager.get(), billingManager.get());
  }

  public static NoInterManagerFactory create(AnalyticsModule module,
      Provider<EvritoAnalyticsManager> analyticsManager,
      Provider<AnalyticsDataStore> analyticsDataStore,
      Provider<GoldPackStorage> goldPackStorage, Provider<SubscribeManager> userManager,
      Provider<PremiumAccountStorage> billingManager) {
    return new NoInterManagerFactory(module, analyticsManager, analyticsDataStore, goldPackStorage,
        userManager, billingManager);
  }

  /**
   * Can be called directly with ready instances. A null result from the module throws
   * NullPointerException rather than reaching callers.
   */
  public static NoInterEventSender provideNoInterManager(AnalyticsModule module,
      EvritoAnalyticsManager analyticsManager, AnalyticsDataStore analyticsDataStore,
      GoldPackStorage goldPackStorage, SubscribeManager userManager,
      PremiumAccountStorage billingManager) {
    return Preconditions.checkNotNullFromProvides(module
        .provideNoInterManager(analyticsManager, analyticsDataStore, goldPackStorage, userManager,
            billingManager));
  }
}
