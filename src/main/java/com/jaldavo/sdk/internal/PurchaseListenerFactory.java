/*
 * Feeds Dagger a PurchaseListener2: get reads one value from each of three providers and hands
 * them, with the module, to provideInstance. Nothing is cached, so every get calls the providers
 * and the module again and may return a new listener.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Builds PurchaseListener2 through ObdeVikModule.createPurchaseListener. The constructor is
 * private, so instances come only from create.
 */
public final class PurchaseListenerFactory implements Factory<PurchaseListener2> {
    
    /**
     * The module that builds the listener; the providers below supply its arguments in the order
     * PurchaseState, BillingController, BillingSystem2.
     */
    private final ObdeVikModule module;
    private final Provider<PurchaseState> purchaseStateProvider;
    private final Provider<BillingController> billingControllerProvider;
    private final Provider<BillingSystem2> billingSystemProvider;
    
    private PurchaseListenerFactory(final ObdeVikModule module, final Provider<PurchaseState> purchaseStateProvider, final Provider<BillingController> billingControllerProvider, final Provider<BillingSystem2> billingSystemProvider) {
        this.module = module;
        this.purchaseStateProvider = purchaseStateProvider;
        this.billingControllerProvider = billingControllerProvider;
        this.billingSystemProvider = billingSystemProvider;
        
    }
    
    public static PurchaseListenerFactory create(final ObdeVikModule obdeVikModule, final Provider<PurchaseState> provider, final Provider<BillingController> provider2, final Provider<BillingSystem2> provider3) {
        return new PurchaseListenerFactory(obdeVikModule, provider, provider2, provider3);
    }
    
    /**
     * The module's result is passed through Preconditions.checkNotNull before it is returned.
     */
    public static PurchaseListener2 provideInstance(final ObdeVikModule obdeVikModule, final PurchaseState purchaseState, final BillingController billingController, final BillingSystem2 billingSystem2) {
        // A null result makes checkNotNull throw a NullPointerException instead of reaching the
        // caller.
        return Preconditions.checkNotNull(obdeVikModule.createPurchaseListener(purchaseState, billingController, billingSystem2));
    }
    
    @Override
    public PurchaseListener2 get() {
        // Providers are queried in argument order on each call.
        return provideInstance(this.module, this.purchaseStateProvider.get(), this.billingControllerProvider.get(), this.billingSystemProvider.get());
    }
}
