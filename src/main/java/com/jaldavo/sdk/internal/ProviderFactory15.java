/*
 * Dagger factory that supplies a CheckpointManager2 built by
 * ConfigFactory4.createCheckpointsManager from five provided dependencies. The constructor is
 * private, so create is the way to wrap the module and the five providers. get reads every
 * provider again on each call and hands the values to the static provideInstance, which can also
 * be called directly with values already resolved. The result passes through
 * NullCheck.checkNotNull before it is returned.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory15 implements Factory<CheckpointManager2> {
    private final ConfigFactory4 moduleProvider;
    private final Provider<CheckpointRepository> storeProvider;
    private final Provider<GameSettings> billingProvider;
    private final Provider<StartConditionsInteractor> analyticsProvider;
    private final Provider<VipAccountStorage> configProvider;
    private final Provider<GoldPackStore> clockProvider;

    private ProviderFactory15(ConfigFactory4 moduleProvider, Provider<CheckpointRepository> storeProvider, Provider<GameSettings> billingProvider, Provider<StartConditionsInteractor> analyticsProvider, Provider<VipAccountStorage> configProvider, Provider<GoldPackStore> clockProvider) {
        this.moduleProvider = moduleProvider;
        this.storeProvider = storeProvider;
        this.billingProvider = billingProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static ProviderFactory15 create(ConfigFactory4 moduleProvider, Provider<CheckpointRepository> storeProvider, Provider<GameSettings> billingProvider, Provider<StartConditionsInteractor> analyticsProvider, Provider<VipAccountStorage> configProvider, Provider<GoldPackStore> clockProvider) {
        return new ProviderFactory15(moduleProvider, storeProvider, billingProvider, analyticsProvider, configProvider, clockProvider);
    }

    public static CheckpointManager2 provideInstance(ConfigFactory4 moduleProvider, CheckpointRepository storeProvider, GameSettings billingProvider, StartConditionsInteractor analyticsProvider, VipAccountStorage configProvider, GoldPackStore clockProvider) {
        return NullCheck.checkNotNull(moduleProvider.createCheckpointsManager(storeProvider, billingProvider, analyticsProvider, configProvider, clockProvider));
    }

    /**
     * Provider values are fetched in parameter order on each call, so whether repeated get calls
     * share dependencies depends on how those providers are bound.
     */
    @Override public CheckpointManager2 get() {
        return provideInstance(moduleProvider, storeProvider.get(), billingProvider.get(), analyticsProvider.get(), configProvider.get(), clockProvider.get());
    }
}
