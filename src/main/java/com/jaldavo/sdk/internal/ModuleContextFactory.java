/*
 * Builds a BraneVexStorage for dependency injection by passing a Context, taken from the provider
 * on each get call, to AppModule.createLevelsLocalDataSource. The static provide does the same
 * work without a factory instance.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ModuleContextFactory implements Factory<BraneVexStorage> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * The constructor is private, so instances come only from create; the module and provider are
     * held unchanged for every later get.
     */
    private ModuleContextFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public BraneVexStorage get() {
        return provide(module, contextProvider.get());
    }

    public static ModuleContextFactory create(AppModule module,
            Provider<Context> contextProvider) {
        return new ModuleContextFactory(module, contextProvider);
    }

    public static BraneVexStorage provide(AppModule instance, Context context) {
        // Whatever the module returns goes through Preconditions.checkNotNull before it reaches
        // the caller.
        return Preconditions.checkNotNull(instance.createLevelsLocalDataSource(context));
    }
}
