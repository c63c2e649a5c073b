/*
 * Dagger factory that asks SdkModule for a PackDownloadTracker on every get call and throws
 * NullPointerException through checkNotNull if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PackDownloadTrackerProvider implements Factory<PackDownloadTracker> {
    private final SdkModule module;

    private PackDownloadTrackerProvider(SdkModule module) {
        this.module = module;
    }

    public static PackDownloadTrackerProvider create(SdkModule module) {
        return new PackDownloadTrackerProvider(module);
    }

    public static PackDownloadTracker providePackDownloadTracker(SdkModule instance) {
        return Preconditions.checkNotNull(instance.packDownloadTracker());
    }

    @Override
    public PackDownloadTracker get() {
        // Nothing is cached here, so each call reaches the module again.
        return providePackDownloadTracker(module);
    }
}
