/*
 * Dagger Factory for GiftProductCache backed by an SdkModule. get delegates to the static
 * provideRequestQueue, which calls createGiftProductCache and passes the result through
 * ProvisionChecks.checkNotNull, giving a new cache per call.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;

public final class SdkModuleFactory implements Factory<GiftProductCache> {
    private final SdkModule module;

    private SdkModuleFactory(SdkModule module) {
        this.module = module;
    }

    public static SdkModuleFactory create(SdkModule module) {
        return new SdkModuleFactory(module);
    }

    public static GiftProductCache provideRequestQueue(SdkModule module) {
        return ProvisionChecks.checkNotNull(module.createGiftProductCache());
    }

    @Override
    public GiftProductCache get() {
        return provideRequestQueue(module);
    }
}
