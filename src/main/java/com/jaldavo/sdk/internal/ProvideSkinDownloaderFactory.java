/*
 * Dagger factory for SkinDownloader. It holds a ServiceModule3 plus providers for a Context, a
 * SkinDownloader2, a Logger2 and an AnalyticsManager. Each get resolves all four providers and
 * passes the values to the static provideSkinDownloader, which calls the module's
 * createSkinDownloader and rejects a null result. The constructor is private, so instances come
 * only from create.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideSkinDownloaderFactory implements Factory<SkinDownloader> {
    private final ServiceModule3 module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the SkinDownloader2 that becomes the second argument to createSkinDownloader.
     */
    private final Provider<SkinDownloader2> com_ironsource_zeros_ZerostStorageProvider;

    private final Provider<Logger2> loggerProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private ProvideSkinDownloaderFactory(ServiceModule3 module, Provider<Context> contextProvider,
                                         Provider<SkinDownloader2> com_ironsource_zeros_ZerostStorageProvider,
                                         Provider<Logger2> loggerProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.com_ironsource_zeros_ZerostStorageProvider = com_ironsource_zeros_ZerostStorageProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public SkinDownloader get() {
        // Java evaluates arguments left to right, so the providers are resolved in field order on
        // each call. If one throws, the later ones are not asked and no downloader is built.
        return provideSkinDownloader(
                module,
                contextProvider.get(),
                com_ironsource_zeros_ZerostStorageProvider.get(),
                loggerProvider.get(),
                analyticsManagerProvider.get());
    }

    public static ProvideSkinDownloaderFactory create(ServiceModule3 module,
                                                      Provider<Context> contextProvider,
                                                      Provider<SkinDownloader2> com_ironsource_zeros_ZerostStorageProvider,
                                                      Provider<Logger2> loggerProvider,
                                                      Provider<AnalyticsManager> analyticsManagerProvider) {
        // No argument is null-checked here; a null provider only shows up as a
        // NullPointerException when get calls it.
        return new ProvideSkinDownloaderFactory(
                module,
                contextProvider,
                com_ironsource_zeros_ZerostStorageProvider,
                loggerProvider,
                analyticsManagerProvider);
    }

    public static SkinDownloader provideSkinDownloader(
            ServiceModule3 instance,
            Context context,
            SkinDownloader2 com_ironsource_zeros_zerost_storage,
            Logger2 logger,
            AnalyticsManager analyticsManager) {
        // Throws NullPointerException when createSkinDownloader returns null, so get never yields
        // null.
        return Preconditions.checkNotNull(
                instance.createSkinDownloader(
                        context, com_ironsource_zeros_zerost_storage, logger, analyticsManager));
    }
}
