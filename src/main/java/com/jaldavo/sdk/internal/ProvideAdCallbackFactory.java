/*
 * Dagger factory that yields an AdCallback by passing a ScreenNavigator2 and a RewardDisplay, both
 * pulled from providers, to the module's createRouter.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideAdCallbackFactory implements Factory<AdCallback> {
    private final RewardFlowProvider module;
    private final Provider<ScreenNavigator2> config;
    private final Provider<RewardDisplay> clock;

    private ProvideAdCallbackFactory(RewardFlowProvider module, Provider<ScreenNavigator2> config, Provider<RewardDisplay> clock) {
        this.module = module;
        this.config = config;
        this.clock = clock;
    }

    @Override
    public AdCallback get() {
        // Each get() pulls fresh values from both providers and calls createRouter again, and
        // nothing is cached here.
        return provideAdCallback(this.module, this.config.get(), this.clock.get());
    }

    public static ProvideAdCallbackFactory create(RewardFlowProvider module, Provider<ScreenNavigator2> config, Provider<RewardDisplay> clock) {
        return new ProvideAdCallbackFactory(module, config, clock);
    }

    public static AdCallback provideAdCallback(RewardFlowProvider module, ScreenNavigator2 config, RewardDisplay clock) {
        // checkNotNullFromProvides throws if createRouter returns null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(module.createRouter(config, clock));
    }
}
