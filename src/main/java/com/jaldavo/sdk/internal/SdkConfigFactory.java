/*
 * Supplies an SdkConfig by handing the current Context from its provider to
 * NetworkModule.createXsfConfig. Nothing is cached here: each get resolves the context and calls
 * the module again. checkNotNullFromProvides throws rather than return a null config.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SdkConfigFactory implements Factory<SdkConfig> {
    private final NetworkModule module;

    private final Provider<Context> contextProvider;

    private SdkConfigFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SdkConfigFactory create(NetworkModule module, Provider<Context> contextProvider) {
        return new SdkConfigFactory(module, contextProvider);
    }

    public static SdkConfig provideInstance(NetworkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createXsfConfig(context));
    }

    @Override
    public SdkConfig get() {
        return provideInstance(module, contextProvider.get());
    }
}
