/*
 * Dagger factory for FrameAvatarStorage. get() fetches a Context from its provider and asks the
 * module to build the storage, so each call asks the module again.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ResourceFactory implements Factory<FrameAvatarStorage> {

    private final ClientConfig provider;
    private final Provider<Context> contextProvider;

    private ResourceFactory(ClientConfig module, Provider<Context> contextProvider) {
        this.provider = module;
        this.contextProvider = contextProvider;
    }

    public static ResourceFactory create(ClientConfig module, Provider<Context> contextProvider) {
        return new ResourceFactory(module, contextProvider);
    }

    public static FrameAvatarStorage provideInstance(ClientConfig module, Context context) {
        // checkNotNull throws NullPointerException if the module returns null, so callers never
        // receive null from here.
        return Preconditions.checkNotNull(module.provideFrameAvatarStorage(context));
    }

    @Override
    public FrameAvatarStorage get() {
        return provideInstance(provider, contextProvider.get());
    }
}
