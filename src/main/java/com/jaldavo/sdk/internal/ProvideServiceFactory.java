/*
 * Dagger factory that returns a Logger25 from SyncModule.createLogger on each get() and holds no
 * instance of its own; checkNotNullFromProvides throws a NullPointerException if the module
 * returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideServiceFactory implements Factory<Logger25> {
    private final SyncModule module;

    private ProvideServiceFactory(SyncModule module) {
        this.module = module;
    }

    public static ProvideServiceFactory create(SyncModule module) {
        return new ProvideServiceFactory(module);
    }

    public static Logger25 provideService(SyncModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createLogger());
    }

    @Override
    public Logger25 get() {
        return provideService(module);
    }
}
