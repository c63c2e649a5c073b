/*
 * Dagger factory that builds a SkinStorage by passing the SubscriptionOfferStorage from its
 * provider to SkinModule.provideSkinStorage. The static provide does the same without an instance.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory8
implements Factory<SkinStorage> {
    private final SkinModule module;
    private final Provider<SubscriptionOfferStorage> provider;

    /**
     * Private, so instances come only from create.
     */
    private ProviderFactory8(SkinModule skinModule, Provider<SubscriptionOfferStorage> provider) {
        this.module = skinModule;
        this.provider = provider;
    }

    public static ProviderFactory8 create(SkinModule skinModule, Provider<SubscriptionOfferStorage> provider) {
        return new ProviderFactory8(skinModule, provider);
    }

    public static SkinStorage provide(SkinModule skinModule, SubscriptionOfferStorage subscriptionOfferStorage) {
        // The module's result goes through Preconditions.checkNotNull before being returned.
        return Preconditions.checkNotNull(skinModule.provideSkinStorage(subscriptionOfferStorage));
    }

    @Override
    public SkinStorage get() {
        // Every get asks the provider again and calls the module again; nothing is cached here.
        return ProviderFactory8.provide(this.module, this.provider.get());
    }
}
