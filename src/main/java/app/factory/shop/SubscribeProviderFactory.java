/*
 * Provides the SubscribePopupProvider by resolving GameSettings, a SubscribeManager, a
 * StartConditionsChecker and a VipAccountChecker and passing them to
 * ShopListModule.provideSubscribeProvider. create records the module and providers without calling
 * them. get resolves all four in declaration order on each call and routes them through the static
 * helper, which rejects a null result.
 */
package app.factory.shop;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.providers.SubscribePopupProvider;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.VipAccountChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SubscribeProviderFactory implements Factory<SubscribePopupProvider> {
  private final ShopListModule module;

  /**
   * Supplies GameSettings, which the module receives as its constants argument.
   */
  private final Provider<GameSettings> constantsProvider;

  private final Provider<SubscribeManager> userProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  /**
   * Supplies the VipAccountChecker that reaches the module as billing.
   */
  private final Provider<VipAccountChecker> billingProvider;

  private SubscribeProviderFactory(
      ShopListModule module,
      Provider<GameSettings> constantsProvider,
      Provider<SubscribeManager> userProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<VipAccountChecker> billingProvider) {
    this.module = module;
    this.constantsProvider = constantsProvider;
    this.userProvider = userProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public SubscribePopupProvider get() {
    // Order is constants, user, startConditions, billing; an exception from one provider leaves
    // the later ones uncalled.
    return provideSubscribeProvider(module, constantsProvider.get(), userProvider.get(), startConditionsProvider.get(), billingProvider.get());
  }

  public static SubscribeProviderFactory create(ShopListModule module,
      Provider<GameSettings> constantsProvider, Provider<SubscribeManager> userProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<VipAccountChecker> billingProvider) {
    return new SubscribeProviderFactory(module, constantsProvider, userProvider, startConditionsProvider, billingProvider);
  }

  /**
   * Static so the popup provider can be built from ready instances; the module is called with the
   * same four values in the same order.
   */
  public static SubscribePopupProvider provideSubscribeProvider(ShopListModule instance,
      GameSettings constants, SubscribeManager user, StartConditionsChecker startConditions,
      VipAccountChecker billing) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscribeProvider(constants, user, startConditions, billing));
  }
}
