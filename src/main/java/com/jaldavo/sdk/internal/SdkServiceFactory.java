/*
 * Dagger-style factory that builds a SkinDownloader4. On each get call it takes a value from each
 * of its four providers and passes them, with the ServicesFactory module, to
 * module.createSkinDownloader. Instances are made only through create, since the constructor is
 * private. provideService performs the same build from values already in hand, without providers.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SdkServiceFactory implements Factory<SkinDownloader4> {
    private final ServicesFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<SkinDownloader2> dependencyProvider;
    private final Provider<Logger27> storeProvider;
    private final Provider<AnalyticsManager> executorProvider;

    private SdkServiceFactory(ServicesFactory module, Provider<Context> contextProvider, Provider<SkinDownloader2> dependencyProvider, Provider<Logger27> storeProvider, Provider<AnalyticsManager> executorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public SkinDownloader4 get() {
        // Nothing is cached here; every get fetches from all four providers and calls the module
        // again.
        return provideService(module, contextProvider.get(), dependencyProvider.get(), storeProvider.get(), executorProvider.get());
    }

    public static SdkServiceFactory create(ServicesFactory module, Provider<Context> contextProvider, Provider<SkinDownloader2> dependencyProvider, Provider<Logger27> storeProvider, Provider<AnalyticsManager> executorProvider) {
        return new SdkServiceFactory(module, contextProvider, dependencyProvider, storeProvider, executorProvider);
    }

    public static SkinDownloader4 provideService(ServicesFactory module, Context context, SkinDownloader2 dependency, Logger27 store, AnalyticsManager executor) {
        // Preconditions.checkNotNull throws instead of returning null if the module yields null.
        return Preconditions.checkNotNull(module.createSkinDownloader(context, dependency, store, executor));
    }
}
