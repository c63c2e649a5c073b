/*
 * Supplies a HandlePackPurchaseUseCase to Dagger through the module's
 * provideHandleSubscriptionPurchaseUseCase, fed by five providers for SubscribeManager,
 * BillingSystem, ApiServers, OffersManager and NavigationEventBus. get resolves them in that
 * order, and the static provide method rejects a null result. Unlike the other purchase factories
 * here, it takes no PurchaseDownloader, ShopRepository or MissionEventBus.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.handlers.HandlePackPurchaseUseCase;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.offerssystem.domain.OffersManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HandleSubscriptionPurchaseUseCaseFactory implements Factory<HandlePackPurchaseUseCase> {
  private final BillingModule module;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<OffersManager> offersProvider;

  /**
   * Holds the NavigationEventBus provider; its value reaches the module as the last argument, also
   * named dataProvider.
   */
  private final Provider<NavigationEventBus> dataProvider;

  private HandleSubscriptionPurchaseUseCaseFactory(BillingModule module,
      Provider<SubscribeManager> userProvider, Provider<BillingSystem> billingProvider,
      Provider<ApiServers> apiClientProvider, Provider<OffersManager> offersProvider,
      Provider<NavigationEventBus> dataProvider) {
    this.module = module;
    this.userProvider = userProvider;
    this.billingProvider = billingProvider;
    this.apiClientProvider = apiClientProvider;
    this.offersProvider = offersProvider;
    this.dataProvider = dataProvider;
  }

  public static HandleSubscriptionPurchaseUseCaseFactory create(BillingModule module,
      Provider<SubscribeManager> userProvider, Provider<BillingSystem> billingProvider,
      Provider<ApiServers> apiClientProvider, Provider<OffersManager> offersProvider,
      Provider<NavigationEventBus> dataProvider) {
    return new HandleSubscriptionPurchaseUseCaseFactory(module, userProvider, billingProvider, apiClientProvider, offersProvider, dataProvider);
  }

  /**
   * Callable directly with concrete instances, bypassing provider lookup; parameter order follows
   * the module method exactly, and all five types differ.
   */
  public static HandlePackPurchaseUseCase provideHandleSubscriptionPurchaseUseCase(
      BillingModule instance, SubscribeManager user, BillingSystem billing, ApiServers apiClient,
      OffersManager offers, NavigationEventBus dataProvider) {
    // NullPointerException from checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHandleSubscriptionPurchaseUseCase(user, billing, apiClient, offers, dataProvider));
  }

  @Override
  public HandlePackPurchaseUseCase get() {
    // Provider lookups happen on every get, in the same order as the module arguments; nothing is
    // cached in this class.
    return provideHandleSubscriptionPurchaseUseCase(module, userProvider.get(), billingProvider.get(), apiClientProvider.get(), offersProvider.get(), dataProvider.get());
  }
}
