/*
 * Dagger factory that builds a SubscriptionPresenter through SubscriptionFactory.createPresenter
 * from six dependencies. create stores the module and six Providers; each get reads every provider
 * afresh and hands the values to provideInstance, which rejects a null result. provideInstance is
 * static, so it can also be called with values already resolved.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory13 implements Factory<SubscriptionPresenter> {
    private final Provider<DeviceHelper> deviceHelperProvider;
    private final Provider<BillingSystem2> billingSystemProvider;
    private final Provider<MaintenanceManager> maintenanceManagerProvider;
    private final Provider<SnapshotStore> snapshotStoreProvider;
    /**
     * Held directly, not through a Provider; every get calls createPresenter on this one instance.
     */
    private final SubscriptionFactory module;
    private final Provider<NavigationAction> navigationActionProvider;
    private final Provider<ProductRepository> productRepositoryProvider;

    /**
     * Private; instances come only from create, which passes its arguments straight through in the
     * same order.
     */
    private ProviderFactory13(SubscriptionFactory module, Provider<SnapshotStore> snapshotStore, Provider<ProductRepository> productRepository, Provider<MaintenanceManager> maintenanceManager, Provider<NavigationAction> navigationAction, Provider<BillingSystem2> billingSystem, Provider<DeviceHelper> deviceHelper) {
        this.module = module;
        this.snapshotStoreProvider = snapshotStore;
        this.productRepositoryProvider = productRepository;
        this.maintenanceManagerProvider = maintenanceManager;
        this.navigationActionProvider = navigationAction;
        this.billingSystemProvider = billingSystem;
        this.deviceHelperProvider = deviceHelper;
    }

    public static ProviderFactory13 create(SubscriptionFactory module, Provider<SnapshotStore> snapshotStore, Provider<ProductRepository> productRepository, Provider<MaintenanceManager> maintenanceManager, Provider<NavigationAction> navigationAction, Provider<BillingSystem2> billingSystem, Provider<DeviceHelper> deviceHelper) {
        return new ProviderFactory13(module, snapshotStore, productRepository, maintenanceManager, navigationAction, billingSystem, deviceHelper);
    }

    public static SubscriptionPresenter provideInstance(SubscriptionFactory module, SnapshotStore snapshotStore, ProductRepository productRepository, MaintenanceManager maintenanceManager, NavigationAction navigationAction, BillingSystem2 billingSystem, DeviceHelper deviceHelper) {
        // Preconditions.checkNotNull throws if createPresenter returns null, so get never returns
        // null.
        return Preconditions.checkNotNull(module.createPresenter(snapshotStore, productRepository, maintenanceManager, navigationAction, billingSystem, deviceHelper));
    }

    @Override
    public SubscriptionPresenter get() {
        // Providers are read in parameter order, snapshot store first and device helper last, once
        // per get; whether repeated calls share a dependency depends on that provider.
        return provideInstance(this.module, this.snapshotStoreProvider.get(), this.productRepositoryProvider.get(), this.maintenanceManagerProvider.get(), this.navigationActionProvider.get(), this.billingSystemProvider.get(), this.deviceHelperProvider.get());
    }
}
