/*
 * Dagger-style factory that obtains a DeviceHelper from an AppComponent. On every get() it passes
 * the Context from its provider and rejects a null result through Preconditions.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<DeviceHelper> {

    private final AppComponent module;

    private final Provider<Context> contextProvider;

    private ContextFactory(AppComponent module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(AppComponent module, Provider<Context> contextProvider) {
        return new ContextFactory(module, contextProvider);
    }

    public static DeviceHelper provideInstance(AppComponent module, Context context) {
        return Preconditions.checkNotNull(module.getDeviceHelper(context));
    }

    @Override
    public DeviceHelper get() {
        // The Context provider is resolved anew on each call; nothing is cached.
        return provideInstance(module, contextProvider.get());
    }
}
