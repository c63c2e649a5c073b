package com.jaldavo.sdk.internal;

import dagger.internal.Provider;

public final class KeyedProviderFactory implements DaggerFactory<CalcSPPointsUseCase> {
    private final UseCaseModule module;
    private final Provider<PurchaseState> keyProvider;

    private KeyedProviderFactory(UseCaseModule module, Provider<PurchaseState> keyProvider) {
        this.module = module;
        this.keyProvider = keyProvider;
    }

    public static KeyedProviderFactory create(UseCaseModule module, Provider<PurchaseState> keyProvider) {
        return new KeyedProviderFactory(module, keyProvider);
    }

    public static CalcSPPointsUseCase provide(UseCaseModule module, PurchaseState purchaseState) {
        CalcSPPointsUseCase calcSPPointsUseCase = module.provideCalcSPPointsUseCase(purchaseState);
        return ProvisionChecks.checkNotNull(calcSPPointsUseCase);
    }

    @Override
    public CalcSPPointsUseCase get() {
        return provide(module, keyProvider.get());
    }
}
