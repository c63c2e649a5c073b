/*
 * Dagger factory that asks SdkModule for an AdvertisingIdRepository on every get call; a null from
 * the module becomes a NullPointerException through checkNotNull instead of being returned.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class AdvertisingIdRepositoryProvider implements Factory<AdvertisingIdRepository> {
    private final SdkModule module;

    private AdvertisingIdRepositoryProvider(SdkModule module) {
        this.module = module;
    }

    public static AdvertisingIdRepositoryProvider create(SdkModule module) {
        return new AdvertisingIdRepositoryProvider(module);
    }

    /**
     * Usable without a factory instance; get delegates here with the stored module.
     */
    public static AdvertisingIdRepository provideAdvertisingIdRepository(SdkModule instance) {
        return Preconditions.checkNotNull(instance.advertisingIdRepository());
    }

    @Override
    public AdvertisingIdRepository get() {
        return provideAdvertisingIdRepository(module);
    }
}
