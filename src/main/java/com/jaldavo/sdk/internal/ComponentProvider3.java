package com.jaldavo.sdk.internal;

/**
 * Provider that builds a PurchaseListener from the module's tier-pack purchase handler. Every
 * get() resolves all nine dependency providers again and calls the module again.
 */
public final class ComponentProvider3 implements W51<PurchaseListener> {
   private final DependencyModule module;
   private final xl3<BillingSystem2> billingSystemProvider;
   private final xl3<PurchaseState> purchaseStateProvider;
   private final xl3<EventBus3> eventBusProvider;
   private final xl3<PackUnlockService> packUnlockServiceProvider;
   private final xl3<PurchaseReporter> purchaseReporterProvider;
   private final xl3<ProductIdsSyncer> productIdsSyncerProvider;
   private final xl3<ShopRepository> shopRepositoryProvider;
   private final xl3<BeldaVexManager> beldaVexManagerProvider;
   private final xl3<CalcSPPointsUseCase> calcSPPointsUseCaseProvider;

   private ComponentProvider3(DependencyModule module, xl3<BillingSystem2> billingSystemProvider, xl3<PurchaseState> purchaseStateProvider, xl3<EventBus3> eventBusProvider, xl3<PackUnlockService> packUnlockServiceProvider, xl3<PurchaseReporter> purchaseReporterProvider, xl3<ProductIdsSyncer> productIdsSyncerProvider, xl3<ShopRepository> shopRepositoryProvider, xl3<BeldaVexManager> beldaVexManagerProvider, xl3<CalcSPPointsUseCase> calcSPPointsUseCaseProvider) {
      this.module = module;
      this.billingSystemProvider = billingSystemProvider;
      this.purchaseStateProvider = purchaseStateProvider;
      this.eventBusProvider = eventBusProvider;
      this.packUnlockServiceProvider = packUnlockServiceProvider;
      this.purchaseReporterProvider = purchaseReporterProvider;
      this.productIdsSyncerProvider = productIdsSyncerProvider;
      this.shopRepositoryProvider = shopRepositoryProvider;
      this.beldaVexManagerProvider = beldaVexManagerProvider;
      this.calcSPPointsUseCaseProvider = calcSPPointsUseCaseProvider;
   }

   /**
    * The constructor is private, so instances come only from this factory.
    */
   public static ComponentProvider3 create(DependencyModule module, xl3<BillingSystem2> billingSystemProvider, xl3<PurchaseState> purchaseStateProvider, xl3<EventBus3> eventBusProvider, xl3<PackUnlockService> packUnlockServiceProvider, xl3<PurchaseReporter> purchaseReporterProvider, xl3<ProductIdsSyncer> productIdsSyncerProvider, xl3<ShopRepository> shopRepositoryProvider, xl3<BeldaVexManager> beldaVexManagerProvider, xl3<CalcSPPointsUseCase> calcSPPointsUseCaseProvider) {
      return new ComponentProvider3(module, billingSystemProvider, purchaseStateProvider, eventBusProvider, packUnlockServiceProvider, purchaseReporterProvider, productIdsSyncerProvider, shopRepositoryProvider, beldaVexManagerProvider, calcSPPointsUseCaseProvider);
   }

   /**
    * The static form lets callers pass ready instances without going through providers.
    */
   public static PurchaseListener providePurchaseListener(DependencyModule module, BillingSystem2 billingSystem, PurchaseState purchaseState, EventBus3 eventBus, PackUnlockService packUnlockService, PurchaseReporter purchaseReporter, ProductIdsSyncer productIdsSyncer, ShopRepository shopRepository, BeldaVexManager beldaVexManager, CalcSPPointsUseCase calcSPPointsUseCase) {
      // The module's result is returned through ue3.e rather than directly.
      return ue3.e(module.provideTierPackPurchaseHandler(billingSystem, purchaseState, eventBus, packUnlockService, purchaseReporter, productIdsSyncer, shopRepository, beldaVexManager, calcSPPointsUseCase));
   }

   @Override
   public PurchaseListener get() {
      // Arguments are resolved in field order and must match the parameter order of
      // providePurchaseListener.
      return providePurchaseListener(this.module, this.billingSystemProvider.get(), this.purchaseStateProvider.get(), this.eventBusProvider.get(), this.packUnlockServiceProvider.get(), this.purchaseReporterProvider.get(), this.productIdsSyncerProvider.get(), this.shopRepositoryProvider.get(), this.beldaVexManagerProvider.get(), this.calcSPPointsUseCaseProvider.get());
   }
}
