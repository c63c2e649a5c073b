/*
 * Dagger factory that supplies an ImagesDownloadManager built by SdkModule. create stores the
 * module and three providers. Each get resolves every provider and passes the values to the static
 * provideSession. provideSession calls createImagesDownloadManager on the module and passes the
 * result through Preconditions3.checkNotNull before returning it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdSessionProviderFactory implements Factory<ImagesDownloadManager> {
    private final SdkModule module;
    private final Provider<DownloadInteractor> downloadInteractorProvider;
    private final Provider<PuzzleRepository3> purchaserProvider;
    private final Provider<CompletionCallback> gdprConsentProvider;

    private AdSessionProviderFactory(SdkModule module, Provider<DownloadInteractor> downloadInteractorProvider, Provider<PuzzleRepository3> purchaserProvider, Provider<CompletionCallback> gdprConsentProvider) {
        this.module = module;
        this.downloadInteractorProvider = downloadInteractorProvider;
        this.purchaserProvider = purchaserProvider;
        this.gdprConsentProvider = gdprConsentProvider;

    }

    public static AdSessionProviderFactory create(SdkModule module, Provider<DownloadInteractor> downloadInteractorProvider, Provider<PuzzleRepository3> purchaserProvider, Provider<CompletionCallback> gdprConsentProvider) {
        return new AdSessionProviderFactory(module, downloadInteractorProvider, purchaserProvider, gdprConsentProvider);
    }

    /**
     * Can be called without a factory instance when the three values are already resolved. Despite
     * their provider names, its parameters are plain objects, not providers.
     */
    public static ImagesDownloadManager provideSession(SdkModule module,
                                                       DownloadInteractor downloadInteractor,
                                                       PuzzleRepository3 purchaserProvider,
                                                       CompletionCallback gdprConsentProvider) {
        return Preconditions3.checkNotNull(module.createImagesDownloadManager(downloadInteractor, purchaserProvider, gdprConsentProvider));
    }

    @Override
    public ImagesDownloadManager get() {
        // All three providers are resolved again on every call, in field order, before the module
        // builds the manager. Whether the inputs are shared depends on how those providers are
        // scoped.
        return provideSession(module, downloadInteractorProvider.get(), purchaserProvider.get(), gdprConsentProvider.get());
    }
}
