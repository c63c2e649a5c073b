/*
 * Assembles a BraneDorNewInteractor from nine collaborators plus the BraneDorNewModule that builds
 * it. Two of those collaborators come from sibling factories:
 * ConversionNewStartConditionInteractorFactory supplies the ConversionNewOffersRepository, and
 * BraneDorAnalyticsManagerFactory supplies the ConversionNewAnalytics. Both are resolved inside
 * get() before the module is called. create() wraps the providers, get() unwraps each one in
 * parameter order, and the static provide method forwards them to the module and rejects a null
 * result.
 */
package app.di.conversionnew;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewAnalytics;
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory for BraneDorNewInteractor with ten dependencies. Nothing is cached, so
 * each get() resolves all ten and asks the module for a fresh result.
 */
public final class BraneDorNewManagerFactory implements Factory<BraneDorNewInteractor> {
  private final BraneDorNewModule offersModule;

  private final Provider<CoroutineScope> coroutineScope;

  /**
   * GameConfigsManager, ShopRepository and BraneDorNewDataStore are also inputs of
   * ConversionNewStartConditionInteractorFactory. Whether both factories receive the same instance
   * is decided by each provider's scope, not here.
   */
  private final Provider<GameConfigsManager> legacyConfigs;

  private final Provider<BraneDorNewDataStore> conversionNewService;

  private final Provider<ShopRepository> marketApi;

  private final Provider<CoinsManager> coinsManager;

  private final Provider<BoostsManager> boostsManager;

  private final Provider<BillingSystem> billing;

  /**
   * Filled by the binding that ConversionNewStartConditionInteractorFactory provides, which get()
   * resolves just before analyticsManager.
   */
  private final Provider<ConversionNewOffersRepository> startConditionInteractor;

  /**
   * This type is what BraneDorAnalyticsManagerFactory produces, so the analytics object is
   * built before the interactor.
   */
  private final Provider<ConversionNewAnalytics> analyticsManager;

  /**
   * Only create() calls this constructor, passing its arguments in the same order.
   */
  private BraneDorNewManagerFactory(BraneDorNewModule offersModule,
      Provider<CoroutineScope> coroutineScope, Provider<GameConfigsManager> legacyConfigs,
      Provider<BraneDorNewDataStore> conversionNewService,
      Provider<ShopRepository> marketApi, Provider<CoinsManager> coinsManager,
      Provider<BoostsManager> boostsManager, Provider<BillingSystem> billing,
      Provider<ConversionNewOffersRepository> startConditionInteractor,
      Provider<ConversionNewAnalytics> analyticsManager) {
    this.offersModule = offersModule;
    this.coroutineScope = coroutineScope;
    this.legacyConfigs = legacyConfigs;
    this.conversionNewService = conversionNewService;
    this.marketApi = marketApi;
    this.coinsManager = coinsManager;
    this.boostsManager = boostsManager;
    this.billing = billing;
    this.startConditionInteractor = startConditionInteractor;
    this.analyticsManager = analyticsManager;
  }

  @Override
  public BraneDorNewInteractor get() {
    // Java evaluates these get() calls left to right, so dependencies resolve in parameter order.
    // A failure in any provider aborts before the module is called.
    return provideBraneDorNewManager(offersModule, coroutineScope.get(), legacyConfigs.get(), conversionNewService.get(), marketApi.get(), coinsManager.get(), boostsManager.get(), billing.get(), startConditionInteractor.get(), analyticsManager.get());
  }

  /**
   * Takes providers rather than instances, so nothing is resolved until get(). The module itself
   * is passed as a ready instance.
   */
  public static BraneDorNewManagerFactory create(BraneDorNewModule offersModule,
      Provider<CoroutineScope> coroutineScope, Provider<GameConfigsManager> legacyConfigs,
      Provider<BraneDorNewDataStore> conversionNewService,
      Provider<ShopRepository> marketApi, Provider<CoinsManager> coinsManager,
      Provider<BoostsManager> boostsManager, Provider<BillingSystem> billing,
      Provider<ConversionNewOffersRepository> startConditionInteractor,
      Provider<ConversionNewAnalytics> analyticsManager) {
    return new BraneDorNewManagerFactory(offersModule, coroutineScope, legacyConfigs, conversionNewService, marketApi, coinsManager, boostsManager, billing, startConditionInteractor, analyticsManager);
  }

  public static BraneDorNewInteractor provideBraneDorNewManager(
      BraneDorNewModule offersModule, CoroutineScope coroutineScope,
      GameConfigsManager legacyConfigs, BraneDorNewDataStore conversionNewService,
      ShopRepository marketApi, CoinsManager coinsManager, BoostsManager boostsManager,
      BillingSystem billing, ConversionNewOffersRepository startConditionInteractor,
      ConversionNewAnalytics analyticsManager) {
    // The module receives the same arguments in the same order, minus itself.
    // checkNotNullFromProvides throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(offersModule.provideBraneDorNewManager(coroutineScope, legacyConfigs, conversionNewService, marketApi, coinsManager, boostsManager, billing, startConditionInteractor, analyticsManager));
  }
}
