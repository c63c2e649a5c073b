/*
 * Dagger factory that builds an AttachmentUploader2 by handing a BackendApi, taken from its
 * provider, to SdkModule.createAttachmentUploader. Each get() asks the provider again and calls
 * the module again. A null result from the module makes Preconditions.checkNotNull throw
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiFactory implements Factory<AttachmentUploader2> {
    private final SdkModule module;

    private final Provider<BackendApi> provider;

    private ApiFactory(SdkModule module, Provider<BackendApi> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiFactory create(SdkModule module, Provider<BackendApi> provider) {
        return new ApiFactory(module, provider);
    }

    public static AttachmentUploader2 provide(SdkModule instance, BackendApi api) {
        return Preconditions.checkNotNull(instance.createAttachmentUploader(api));
    }

    @Override
    public AttachmentUploader2 get() {
        return provide(module, provider.get());
    }
}
