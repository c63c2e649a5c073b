/*
 * Dagger factory that produces a CardStackListener by asking a ChestPresenterFactory module to
 * create a chest controller from three injected dependencies. The private constructor leaves
 * create as the only way to build the factory. get resolves all three providers again on every
 * call and hands their values to provide, so each get asks the module for a controller afresh.
 * provide is static, so it can also be called with instances that were already resolved.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModuleProviderFactory implements Factory<CardStackListener> {
    private final ChestPresenterFactory module;
    private final Provider<RewardSoundProvider> firstProvider;
    private final Provider<SoundManager> secondProvider;
    private final Provider<TopBarHelper> thirdProvider;

    private ModuleProviderFactory(ChestPresenterFactory module, Provider<RewardSoundProvider> firstProvider, Provider<SoundManager> secondProvider, Provider<TopBarHelper> thirdProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public CardStackListener get() {
        return provide(this.module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }

    public static ModuleProviderFactory create(ChestPresenterFactory module, Provider<RewardSoundProvider> firstProvider, Provider<SoundManager> secondProvider, Provider<TopBarHelper> thirdProvider) {
        return new ModuleProviderFactory(module, firstProvider, secondProvider, thirdProvider);
    }

    public static CardStackListener provide(ChestPresenterFactory module, RewardSoundProvider firstProvider, SoundManager secondProvider, TopBarHelper thirdProvider) {
        // The module's result is passed through ProvisionChecks.checkNotNull before it is returned
        // as the listener.
        return ProvisionChecks.checkNotNull(module.createChestController(firstProvider, secondProvider, thirdProvider));
    }
}
