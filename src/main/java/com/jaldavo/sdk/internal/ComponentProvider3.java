/*
 * Dagger factory that builds a PurchaseListener from a DependencyModule and nine provided
 * dependencies. create captures the module and the providers, and each get() call pulls a current
 * instance from every provider. It hands them to the static providePurchaseListener, which calls
 * the module's provideTierPackPurchaseHandler. Nothing is cached here, so every get() asks the
 * module for a new result, and any scoping comes only from the providers themselves.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ComponentProvider3 implements Factory<PurchaseListener> {
   /**
    * Held as a plain module instance, not a provider, because provideTierPackPurchaseHandler is an
    * instance method called on it directly.
    */
   private final DependencyModule module;
   private final Provider<BillingSystem2> billingSystemProvider;
   private final Provider<PurchaseState> purchaseStateProvider;
   private final Provider<EventBus3> eventBusProvider;
   private final Provider<PackUnlockService> packUnlockServiceProvider;
   private final Provider<PurchaseReporter> purchaseReporterProvider;
   private final Provider<ProductIdsSyncer> productIdsSyncerProvider;
   private final Provider<ShopRepository> shopRepositoryProvider;
   private final Provider<BeldaVexManager> beldaVexManagerProvider;
   private final Provider<CalcSPPointsUseCase> calcSPPointsUseCaseProvider;

   /**
    * Private, so instances come only through create; every field is final and set once here.
    */
   private ComponentProvider3(DependencyModule module, Provider<BillingSystem2> billingSystemProvider, Provider<PurchaseState> purchaseStateProvider, Provider<EventBus3> eventBusProvider, Provider<PackUnlockService> packUnlockServiceProvider, Provider<PurchaseReporter> purchaseReporterProvider, Provider<ProductIdsSyncer> productIdsSyncerProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<BeldaVexManager> beldaVexManagerProvider, Provider<CalcSPPointsUseCase> calcSPPointsUseCaseProvider) {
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
    * Keeps the providers unresolved; no dependency is fetched until get() runs.
    */
   public static ComponentProvider3 create(DependencyModule module, Provider<BillingSystem2> billingSystemProvider, Provider<PurchaseState> purchaseStateProvider, Provider<EventBus3> eventBusProvider, Provider<PackUnlockService> packUnlockServiceProvider, Provider<PurchaseReporter> purchaseReporterProvider, Provider<ProductIdsSyncer> productIdsSyncerProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<BeldaVexManager> beldaVexManagerProvider, Provider<CalcSPPointsUseCase> calcSPPointsUseCaseProvider) {
      return new ComponentProvider3(module, billingSystemProvider, purchaseStateProvider, eventBusProvider, packUnlockServiceProvider, purchaseReporterProvider, productIdsSyncerProvider, shopRepositoryProvider, beldaVexManagerProvider, calcSPPointsUseCaseProvider);
   }

   /**
    * Static so component code can call it with values it has already resolved. The argument order
    * must match the module method's parameters, and checkNotNullFromProvides throws a
    * NullPointerException if the module returns null.
    */
   public static PurchaseListener providePurchaseListener(DependencyModule module, BillingSystem2 billingSystem, PurchaseState purchaseState, EventBus3 eventBus, PackUnlockService packUnlockService, PurchaseReporter purchaseReporter, ProductIdsSyncer productIdsSyncer, ShopRepository shopRepository, BeldaVexManager beldaVexManager, CalcSPPointsUseCase calcSPPointsUseCase) {
      // The module's result is returned through Preconditions.e rather than directly.
      return Preconditions.checkNotNullFromProvides(module.provideTierPackPurchaseHandler(billingSystem, purchaseState, eventBus, packUnlockService, purchaseReporter, productIdsSyncer, shopRepository, beldaVexManager, calcSPPointsUseCase));
   }

   @Override
   public PurchaseListener get() {
      // Java evaluates the arguments left to right, so providers are resolved in parameter order
      // on each call, and a provider that throws stops construction before the module is reached.
      return providePurchaseListener(this.module, this.billingSystemProvider.get(), this.purchaseStateProvider.get(), this.eventBusProvider.get(), this.packUnlockServiceProvider.get(), this.purchaseReporterProvider.get(), this.productIdsSyncerProvider.get(), this.shopRepositoryProvider.get(), this.beldaVexManagerProvider.get(), this.calcSPPointsUseCaseProvider.get());
   }
}
