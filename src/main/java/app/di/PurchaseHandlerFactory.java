/*
 * Supplies the PurchasesListener binding for Dagger. create stores the BillingModule and 23
 * providers, and each get() pulls one value from every provider and passes them all to the static
 * providePurchaseHandler. That method forwards them to BillingModule.providePurchaseHandler and
 * turns a null result into a NullPointerException, so a null listener is never returned. The
 * factory keeps no built listener. Whether repeated get() calls share a listener or its
 * dependencies depends on how the module and the providers behave, not on this class. Callers that
 * already hold every object can call the static method directly and skip the providers.
 */
package app.di;

import app.belvador.BelvaDorManager;
import app.receipt.GoldPackStorage;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.FailedPurchaseStore;
import com.rentania.mpuzzle.android.billing.handlers.HandleDiscountPackPurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.HandlePackPurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.HandlePurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler2;
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener;
import com.rentania.mpuzzle.android.billing.handlers.VerifyCoinsUseCase;
import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.lanvitec.LanviTec;
import com.evrito.feature.talretix.domain.TalreTixManager;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import analytics.NoInterEventSender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Implements Factory<PurchasesListener> so the component can obtain a listener through get().
 * Every field is final and set once in the private constructor, so an instance does not change
 * after create.
 */
public final class PurchaseHandlerFactory implements Factory<PurchasesListener> {
  /**
   * The module that does the actual construction. It is held directly rather than resolved through
   * a provider, so the same module instance receives every get() call made on this factory.
   */
  private final BillingModule module;

  private final Provider<BillingSystem> billingManagerProvider;

  private final Provider<PurchaseDownloader> purchaseProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<TalreTixManager> talreTixProvider;

  private final Provider<BoostsManager> boostsProvider;

  private final Provider<RecipeEventService> recipeEventProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  /**
   * Supplies the VerifyCoinsUseCase that reaches the module as the purchaseStore argument.
   */
  private final Provider<VerifyCoinsUseCase> purchaseStoreProvider;

  /**
   * Supplies the FailedPurchaseStore passed as the savedPurchases argument.
   */
  private final Provider<FailedPurchaseStore> savedPurchasesProvider;

  /**
   * Supplies the GoldPackStorage passed as the config argument.
   */
  private final Provider<GoldPackStorage> configProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private final Provider<BelvaDorManager> featureProvider;

  /**
   * Supplies the PurchaseHandler passed as consumableHandler. It is a separate type from the
   * PurchaseHandler2 held in subscriptionHandlerProvider.
   */
  private final Provider<PurchaseHandler> consumableHandlerProvider;

  private final Provider<PurchaseHandler2> subscriptionHandlerProvider;

  /**
   * Supplies the HandlePurchaseUseCase passed as restoreHandler.
   */
  private final Provider<HandlePurchaseUseCase> restoreHandlerProvider;

  /**
   * Supplies the ProductWasPurchasedUseCase passed as refundHandler.
   */
  private final Provider<ProductWasPurchasedUseCase> refundHandlerProvider;

  /**
   * Supplies the PremiumAccountStorage passed as the billing argument.
   */
  private final Provider<PremiumAccountStorage> billingProvider;

  /**
   * Supplies the HandlePackPurchaseUseCase passed as refreshHandler. The
   * HandleDiscountPackPurchaseUseCase in promoHandlerProvider goes in the next position.
   */
  private final Provider<HandlePackPurchaseUseCase> refreshHandlerProvider;

  private final Provider<HandleDiscountPackPurchaseUseCase> promoHandlerProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<BlackFridayManager> blackFridayProvider;

  private final Provider<MissionEventBus> missionsProvider;

  private final Provider<NoInterEventSender> eventProvider;

  /**
   * Private, so instances come only from create. The constructor checks nothing and calls no
   * provider; a null provider would only fail later, when get() dereferences it.
   */
  private PurchaseHandlerFactory(BillingModule module,
      Provider<BillingSystem> billingManagerProvider,
      Provider<PurchaseDownloader> purchaseProvider, Provider<OffersManager> offersProvider,
      Provider<TalreTixManager> talreTixProvider, Provider<BoostsManager> boostsProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<VerifyCoinsUseCase> purchaseStoreProvider,
      Provider<FailedPurchaseStore> savedPurchasesProvider, Provider<GoldPackStorage> configProvider,
      Provider<BeldaVexManager> beldaVexProvider, Provider<BelvaDorManager> featureProvider,
      Provider<PurchaseHandler> consumableHandlerProvider,
      Provider<PurchaseHandler2> subscriptionHandlerProvider,
      Provider<HandlePurchaseUseCase> restoreHandlerProvider,
      Provider<ProductWasPurchasedUseCase> refundHandlerProvider,
      Provider<PremiumAccountStorage> billingProvider,
      Provider<HandlePackPurchaseUseCase> refreshHandlerProvider,
      Provider<HandleDiscountPackPurchaseUseCase> promoHandlerProvider,
      Provider<LanviTec> lanviTecProvider, Provider<BlackFridayManager> blackFridayProvider,
      Provider<MissionEventBus> missionsProvider, Provider<NoInterEventSender> eventProvider) {
    // Each provider is stored but not called. Nothing is resolved until get(), so building the
    // factory does not trigger any part of the dependency graph.
    this.module = module;
    this.billingManagerProvider = billingManagerProvider;
    this.purchaseProvider = purchaseProvider;
    this.offersProvider = offersProvider;
    this.talreTixProvider = talreTixProvider;
    this.boostsProvider = boostsProvider;
    this.recipeEventProvider = recipeEventProvider;
    this.collectEventProvider = collectEventProvider;
    this.purchaseStoreProvider = purchaseStoreProvider;
    this.savedPurchasesProvider = savedPurchasesProvider;
    this.configProvider = configProvider;
    this.beldaVexProvider = beldaVexProvider;
    this.featureProvider = featureProvider;
    this.consumableHandlerProvider = consumableHandlerProvider;
    this.subscriptionHandlerProvider = subscriptionHandlerProvider;
    this.restoreHandlerProvider = restoreHandlerProvider;
    this.refundHandlerProvider = refundHandlerProvider;
    this.billingProvider = billingProvider;
    this.refreshHandlerProvider = refreshHandlerProvider;
    this.promoHandlerProvider = promoHandlerProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.blackFridayProvider = blackFridayProvider;
    this.missionsProvider = missionsProvider;
    this.eventProvider = eventProvider;
  }

  /**
   * Java evaluates these arguments left to right, so billingManagerProvider is asked first and
   * eventProvider last. If any provider throws, the later ones are not asked and the module method
   * never runs. Every call resolves all 23 providers again, because nothing is cached here.
   */
  @Override public PurchasesListener get() {
    return providePurchaseHandler(module, billingManagerProvider.get(), purchaseProvider.get(), offersProvider.get(), talreTixProvider.get(), boostsProvider.get(), recipeEventProvider.get(), collectEventProvider.get(), purchaseStoreProvider.get(), savedPurchasesProvider.get(), configProvider.get(), beldaVexProvider.get(), featureProvider.get(), consumableHandlerProvider.get(), subscriptionHandlerProvider.get(), restoreHandlerProvider.get(), refundHandlerProvider.get(), billingProvider.get(), refreshHandlerProvider.get(), promoHandlerProvider.get(), lanviTecProvider.get(), blackFridayProvider.get(), missionsProvider.get(), eventProvider.get());
  }

  /**
   * Public way to build the factory. Parameters are matched by position, so their order here must
   * stay the same as in the constructor and in get().
   */
  public static PurchaseHandlerFactory create(BillingModule module,
      Provider<BillingSystem> billingManagerProvider,
      Provider<PurchaseDownloader> purchaseProvider, Provider<OffersManager> offersProvider,
      Provider<TalreTixManager> talreTixProvider, Provider<BoostsManager> boostsProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<VerifyCoinsUseCase> purchaseStoreProvider,
      Provider<FailedPurchaseStore> savedPurchasesProvider, Provider<GoldPackStorage> configProvider,
      Provider<BeldaVexManager> beldaVexProvider, Provider<BelvaDorManager> featureProvider,
      Provider<PurchaseHandler> consumableHandlerProvider,
      Provider<PurchaseHandler2> subscriptionHandlerProvider,
      Provider<HandlePurchaseUseCase> restoreHandlerProvider,
      Provider<ProductWasPurchasedUseCase> refundHandlerProvider,
      Provider<PremiumAccountStorage> billingProvider,
      Provider<HandlePackPurchaseUseCase> refreshHandlerProvider,
      Provider<HandleDiscountPackPurchaseUseCase> promoHandlerProvider,
      Provider<LanviTec> lanviTecProvider, Provider<BlackFridayManager> blackFridayProvider,
      Provider<MissionEventBus> missionsProvider, Provider<NoInterEventSender> eventProvider) {
    return new PurchaseHandlerFactory(module, billingManagerProvider, purchaseProvider, offersProvider, talreTixProvider, boostsProvider, recipeEventProvider, collectEventProvider, purchaseStoreProvider, savedPurchasesProvider, configProvider, beldaVexProvider, featureProvider, consumableHandlerProvider, subscriptionHandlerProvider, restoreHandlerProvider, refundHandlerProvider, billingProvider, refreshHandlerProvider, promoHandlerProvider, lanviTecProvider, blackFridayProvider, missionsProvider, eventProvider);
  }

  /**
   * Lets code that already holds every dependency build the listener without providers. The
   * argument order must mirror BillingModule.providePurchaseHandler, since each value is forwarded
   * by position.
   */
  public static PurchasesListener providePurchaseHandler(BillingModule instance,
      BillingSystem billingManager, PurchaseDownloader purchase, OffersManager offers,
      TalreTixManager talreTix, BoostsManager boosts, RecipeEventService recipeEvent,
      CollectEventManager collectEvent, VerifyCoinsUseCase purchaseStore,
      FailedPurchaseStore savedPurchases, GoldPackStorage config, BeldaVexManager beldaVex,
      BelvaDorManager feature, PurchaseHandler consumableHandler,
      PurchaseHandler2 subscriptionHandler, HandlePurchaseUseCase restoreHandler,
      ProductWasPurchasedUseCase refundHandler, PremiumAccountStorage billing,
      HandlePackPurchaseUseCase refreshHandler, HandleDiscountPackPurchaseUseCase promoHandler,
      LanviTec lanviTec, BlackFridayManager blackFriday, MissionEventBus missions,
      NoInterEventSender event) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null. A
    // missing listener therefore fails here, at the binding, instead of reaching a consumer as
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseHandler(billingManager, purchase, offers, talreTix, boosts, recipeEvent, collectEvent, purchaseStore, savedPurchases, config, beldaVex, feature, consumableHandler, subscriptionHandler, restoreHandler, refundHandler, billing, refreshHandler, promoHandler, lanviTec, blackFriday, missions, event));
  }
}
