package com.jaldavo.sdk.internal;

public final class ProviderFactory15 implements DaggerFactory<CheckpointManager2> {
    private final ConfigFactory4 moduleProvider;
    private final InstanceProvider<CheckpointRepository> storeProvider;
    private final InstanceProvider<GamePreferences> billingProvider;
    private final InstanceProvider<StartConditionsInteractor> analyticsProvider;
    private final InstanceProvider<VipAccountStorage> configProvider;
    private final InstanceProvider<GoldPackStore> clockProvider;

    private ProviderFactory15(ConfigFactory4 moduleProvider, InstanceProvider<CheckpointRepository> storeProvider, InstanceProvider<GamePreferences> billingProvider, InstanceProvider<StartConditionsInteractor> analyticsProvider, InstanceProvider<VipAccountStorage> configProvider, InstanceProvider<GoldPackStore> clockProvider) {
        this.moduleProvider = moduleProvider;
        this.storeProvider = storeProvider;
        this.billingProvider = billingProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static ProviderFactory15 create(ConfigFactory4 moduleProvider, InstanceProvider<CheckpointRepository> storeProvider, InstanceProvider<GamePreferences> billingProvider, InstanceProvider<StartConditionsInteractor> analyticsProvider, InstanceProvider<VipAccountStorage> configProvider, InstanceProvider<GoldPackStore> clockProvider) {
        return new ProviderFactory15(moduleProvider, storeProvider, billingProvider, analyticsProvider, configProvider, clockProvider);
    }

    public static CheckpointManager2 provideInstance(ConfigFactory4 moduleProvider, CheckpointRepository storeProvider, GamePreferences billingProvider, StartConditionsInteractor analyticsProvider, VipAccountStorage configProvider, GoldPackStore clockProvider) {
        return NullCheck.checkNotNull(moduleProvider.createCheckpointsManager(storeProvider, billingProvider, analyticsProvider, configProvider, clockProvider));
    }

    @Override public CheckpointManager2 get() {
        return provideInstance(moduleProvider, storeProvider.get(), billingProvider.get(), analyticsProvider.get(), configProvider.get(), clockProvider.get());
    }
}
