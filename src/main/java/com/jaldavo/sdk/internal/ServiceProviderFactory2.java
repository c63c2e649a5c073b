/*
 * Dagger factory for RewardCallbacks. create stores a MissionRewardModule and three providers.
 * get() reads one value from each, in the order RewardSoundProvider, NavigationCallbacks,
 * TopBarHelper, and passes them to provide. No result is kept between calls.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceProviderFactory2 implements Factory<RewardCallbacks> {
    private final MissionRewardModule module;

    private final Provider<RewardSoundProvider> rewardSoundProvider;
    private final Provider<NavigationCallbacks> navigationProvider;
    private final Provider<TopBarHelper> topBarHelperProvider;

    /**
     * Private, so create is the only way to get an instance.
     */
    private ServiceProviderFactory2(MissionRewardModule module, Provider<RewardSoundProvider> rewardSoundProvider, Provider<NavigationCallbacks> navigationProvider, Provider<TopBarHelper> topBarHelperProvider) {
        this.module = module;
        this.rewardSoundProvider = rewardSoundProvider;
        this.navigationProvider = navigationProvider;
        this.topBarHelperProvider = topBarHelperProvider;
    }

    public static ServiceProviderFactory2 create(MissionRewardModule module, Provider<RewardSoundProvider> rewardSoundProvider, Provider<NavigationCallbacks> navigationProvider, Provider<TopBarHelper> topBarHelperProvider) {
        return new ServiceProviderFactory2(module, rewardSoundProvider, navigationProvider, topBarHelperProvider);
    }

    /**
     * Needs no factory instance; if provideRewardCallbacks returns null,
     * Preconditions.checkNotNullFromProvides throws instead of returning.
     */
    public static RewardCallbacks provide(MissionRewardModule instance, RewardSoundProvider soundProvider, NavigationCallbacks navigationModel, TopBarHelper topBarHelper) {
        return Preconditions.checkNotNullFromProvides(instance.provideRewardCallbacks(soundProvider, navigationModel, topBarHelper));
    }

    @Override
    public RewardCallbacks get() {
        // Each call asks every provider again, so a provider that makes new objects gives new
        // inputs each time.
        return provide(module, rewardSoundProvider.get(), navigationProvider.get(), topBarHelperProvider.get());
    }
}
