package com.jaldavo.sdk.internal;

public final class ModuleProviderFactory implements DaggerFactory<CardStackListener> {
    private final ChestPresenterFactory module;
    private final InstanceProvider<RewardSoundProvider> firstProvider;
    private final InstanceProvider<SoundManager> secondProvider;
    private final InstanceProvider<TopBarHelper> thirdProvider;

    private ModuleProviderFactory(ChestPresenterFactory module, InstanceProvider<RewardSoundProvider> firstProvider, InstanceProvider<SoundManager> secondProvider, InstanceProvider<TopBarHelper> thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public CardStackListener get() {
        return provide(this.module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ModuleProviderFactory create(ChestPresenterFactory module, InstanceProvider<RewardSoundProvider> firstProvider, InstanceProvider<SoundManager> secondProvider, InstanceProvider<TopBarHelper> thirdProvider) {
        return new ModuleProviderFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    public static CardStackListener provide(ChestPresenterFactory module, RewardSoundProvider firstProvider, SoundManager secondProvider, TopBarHelper thirdProvider) {
        return ProvisionChecks.checkNotNull(module.createChestController(firstProvider, secondProvider, thirdProvider));
    }
}
