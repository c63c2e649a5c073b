/*
 * Lets Dagger build a SubscribeEndingRouter from five dependencies: navigation, billing, a
 * NotEnoughCoinsView, coin balance and a coin-purchase use case. get() fetches each from its
 * provider and passes them, with SubscribeEndingModule, to provideSubscribeEndingRouter. That
 * method delegates to the module and rejects null. Instances come only from create.
 */
package app.inject;

import com.rentania.mpuzzle.android.NotEnoughCoinsView;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;

import subscribe.dialog.SubscribeEndingRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscribeEndingRouterFactory implements Factory<SubscribeEndingRouter> {
  private final SubscribeEndingModule module;

  /**
   * Supplies the AppNavigator, first argument to the module.
   */
  private final Provider<AppNavigator> navigationProvider;

  /**
   * Supplies the BillingSystem, second argument.
   */
  private final Provider<BillingSystem> billingProvider;

  /**
   * Supplies the NotEnoughCoinsView despite the field name; third argument.
   */
  private final Provider<NotEnoughCoinsView> appHelperProvider;

  /**
   * Supplies the CoinsManager, fourth argument.
   */
  private final Provider<CoinsManager> userCoinsProvider;

  /**
   * Supplies the BuyProductForCoinsUseCase despite the field name; last argument.
   */
  private final Provider<BuyProductForCoinsUseCase> coinsBehaviourProvider;

  private SubscribeEndingRouterFactory(SubscribeEndingModule module,
      Provider<AppNavigator> navigationProvider, Provider<BillingSystem> billingProvider,
      Provider<NotEnoughCoinsView> appHelperProvider,
      Provider<CoinsManager> userCoinsProvider,
      Provider<BuyProductForCoinsUseCase> coinsBehaviourProvider) {
    this.module = module;
    this.navigationProvider = navigationProvider;
    this.billingProvider = billingProvider;
    this.appHelperProvider = appHelperProvider;
    this.userCoinsProvider = userCoinsProvider;
    this.coinsBehaviourProvider = coinsBehaviourProvider;
  }

  @Override
  public SubscribeEndingRouter get() {
    // Every call pulls all five values from their providers; nothing is cached, so sharing depends
    // on those providers and the module.
    return provideSubscribeEndingRouter(module, navigationProvider.get(), billingProvider.get(), appHelperProvider.get(), userCoinsProvider.get(), coinsBehaviourProvider.get());
  }

  public static SubscribeEndingRouterFactory create(SubscribeEndingModule module,
      Provider<AppNavigator> navigationProvider, Provider<BillingSystem> billingProvider,
      Provider<NotEnoughCoinsView> appHelperProvider,
      Provider<CoinsManager> userCoinsProvider,
      Provider<BuyProductForCoinsUseCase> coinsBehaviourProvider) {
    return new SubscribeEndingRouterFactory(module, navigationProvider, billingProvider, appHelperProvider, userCoinsProvider, coinsBehaviourProvider);
  }

  public static SubscribeEndingRouter provideSubscribeEndingRouter(SubscribeEndingModule instance,
      AppNavigator navigationHelper, BillingSystem billingSystem,
      NotEnoughCoinsView appHelper, CoinsManager userCoins,
      BuyProductForCoinsUseCase coinsBehaviour) {
    // Arguments reach the module in the same order as this method's parameters; a null result
    // throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeEndingRouter(navigationHelper, billingSystem, appHelper, userCoins, coinsBehaviour));
  }
}
