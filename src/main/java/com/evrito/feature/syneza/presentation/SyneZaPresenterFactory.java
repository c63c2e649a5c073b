/*
 * get() draws one GameConfigsManager and one BillingSystem from the held providers and passes them
 * to newInstance, which constructs a new SyneZaViewModel on every call.
 */
package com.evrito.feature.syneza.presentation;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.billing.BillingSystem;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite the class name, this builds a SyneZaViewModel from the configs manager and the
 * billing system.
 */
public final class SyneZaPresenterFactory implements Factory<SyneZaViewModel> {
    private final Provider<GameConfigsManager> configsProvider;

    private final Provider<BillingSystem> billingManagerProvider;

    private SyneZaPresenterFactory(
            final Provider<GameConfigsManager> configsProvider,
            final Provider<BillingSystem> billingManagerProvider) {
        this.configsProvider = configsProvider;
        this.billingManagerProvider = billingManagerProvider;
    }

    /**
     * provider must supply the configs manager and provider2 the billing system; they are stored
     * in that order as configsProvider and billingManagerProvider.
     */
    public static SyneZaPresenterFactory create(final Provider<GameConfigsManager> provider,
            final Provider<BillingSystem> provider2) {
        return new SyneZaPresenterFactory(provider, provider2);
    }

    public static SyneZaViewModel newInstance(final GameConfigsManager gameConfigsManager,
            final BillingSystem billingSystem) {
        return new SyneZaViewModel(gameConfigsManager, billingSystem);
    }

    @Override
    public SyneZaViewModel get() {
        // Whether the two dependencies are shared across view models depends on how their
        // providers are bound; only the view model itself is always new.
        return newInstance(this.configsProvider.get(), billingManagerProvider.get());
    }
}
