/*
 * Dagger factory that supplies a SkinLoader2 built by AppModule2. create stores the module with
 * providers for a Context, a SkinDownloader2, a MusicLogger and an AnalyticsManager. Each get
 * resolves all four and passes them to the static provideSkinLoader. provideSkinLoader asks the
 * module to build the loader and passes the result through Preconditions3.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;
import audio.MusicLogger;

public final class ContextBoundProviderFactory implements Factory<SkinLoader2> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;
    private final Provider<SkinDownloader2> skinDownloaderProvider;
    private final Provider<MusicLogger> msgLoggerProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private ContextBoundProviderFactory(AppModule2 module, Provider<Context> contextProvider, Provider<SkinDownloader2> skinDownloaderProvider, Provider<MusicLogger> msgLoggerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.skinDownloaderProvider = skinDownloaderProvider;
        this.msgLoggerProvider = msgLoggerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;

    }

    public static ContextBoundProviderFactory create(AppModule2 module, Provider<Context> contextProvider, Provider<SkinDownloader2> skinDownloaderProvider, Provider<MusicLogger> msgLoggerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new ContextBoundProviderFactory(module, contextProvider, skinDownloaderProvider, msgLoggerProvider, analyticsManagerProvider);
    }

    /**
     * Usable without a factory instance once the four values are resolved. Despite their names,
     * the parameters ending in Provider are plain objects, not providers.
     */
    public static SkinLoader2 provideSkinLoader(AppModule2 module,
                                                Context contextProvider,
                                                SkinDownloader2 skinDownloaderProvider,
                                                MusicLogger msgLoggerProvider,
                                                AnalyticsManager analyticsManagerProvider) {
        // The module method named createSkinDownloader is what builds the SkinLoader2 returned
        // here. The four arguments pass straight through in the same order.
        return Preconditions3.checkNotNull(module.createSkinDownloader(contextProvider, skinDownloaderProvider, msgLoggerProvider, analyticsManagerProvider));
    }

    @Override
    public SkinLoader2 get() {
        // Each call resolves the context, downloader, logger and analytics providers anew, in
        // field order, and only then builds through the module.
        return provideSkinLoader(module, contextProvider.get(), skinDownloaderProvider.get(), msgLoggerProvider.get(), analyticsManagerProvider.get());
    }
}
