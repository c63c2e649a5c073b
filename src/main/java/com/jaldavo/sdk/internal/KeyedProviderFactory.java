/*
 * Dagger factory that produces a CalcBeldaVexPointsUsdProductUseCase from the module, feeding it
 * the PurchaseState its provider supplies on every get() call; the static provide method does the
 * same step with a PurchaseState passed in, and a null result from the module is rejected by
 * ProvisionChecks.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase;
import dagger.internal.Factory;

public final class KeyedProviderFactory implements Factory<CalcBeldaVexPointsUsdProductUseCase> {
    private final UseCaseModule module;
    private final Provider<PurchaseState> keyProvider;

    /**
     * Private, so instances come only from create().
     */
    private KeyedProviderFactory(UseCaseModule module, Provider<PurchaseState> keyProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
    }

    public static KeyedProviderFactory create(UseCaseModule module, Provider<PurchaseState> keyProvider) {
        return new KeyedProviderFactory(module, keyProvider);
    }

    public static CalcBeldaVexPointsUsdProductUseCase provide(UseCaseModule module, PurchaseState purchaseState) {
        CalcBeldaVexPointsUsdProductUseCase calcSPPointsUseCase = module.provideCalcSPPointsUseCase(purchaseState);
        return ProvisionChecks.checkNotNull(calcSPPointsUseCase);
    }

    @Override
    public CalcBeldaVexPointsUsdProductUseCase get() {
        // Resolves a PurchaseState from the provider on each call.
        return provide(module, keyProvider.get());
    }
}
