/*
 * Dagger factory that asks NetworkModule.createHostUrlsStorage for a HostUrlStore on every get().
 * A null return makes Preconditions.checkNotNull throw NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class DataProviderFactory implements Factory<HostUrlStore> {
    private final NetworkModule module;

    private DataProviderFactory(NetworkModule module) {
        this.module = module;
    }

    public static DataProviderFactory create(NetworkModule module) {
        return new DataProviderFactory(module);
    }

    public static HostUrlStore provide(NetworkModule instance) {
        return Preconditions.checkNotNull(instance.createHostUrlsStorage());
    }

    @Override
    public HostUrlStore get() {
        return provide(module);
    }
}
