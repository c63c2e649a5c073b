/*
 * Dagger Factory that produces an Action by passing the provided Context to
 * DataModule.createCacheStore. get asks the provider for the context on each call.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory<Action> {

    private final DataModule module;

    private final ValueProvider<Context> contextProvider;

    private ContextServiceFactory(final DataModule module, final ValueProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(final DataModule module, final ValueProvider<Context> contextProvider) {
        return new ContextServiceFactory(module, contextProvider);
    }

    public static Action provide(final DataModule instance, final Context context) {
        // Preconditions.checkNotNull throws if createCacheStore returns null, so this method never
        // returns null.
        return Preconditions.checkNotNull(instance.createCacheStore(context));
    }

    @Override
    public Action get() {
        return provide(this.module, this.contextProvider.get());
    }
}
