/*
 * Dagger factory for PageStorage: each get call pulls a Context from the provider and hands it to
 * AppDependencyModule.createPageStorage, whose result goes through ProvisionChecks.checkProvided.
 * No instance is cached here, so repeated get calls reach the module again.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextProviderFactory3 implements Factory<PageStorage> {
    private final AppDependencyModule module;
    private final Provider<Context> contextProvider;

    private ContextProviderFactory3(AppDependencyModule module,
                                    Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PageStorage get() {
        return provideInstance(module, contextProvider.get());
    }

    public static ContextProviderFactory3 create(AppDependencyModule module,
                                                 Provider<Context> contextProvider) {
        return new ContextProviderFactory3(module, contextProvider);
    }

    /**
     * Static, so it can be used without a factory instance when the Context is already at hand.
     */
    public static PageStorage provideInstance(AppDependencyModule module,
                                              Context context) {
        return ProvisionChecks.checkProvided(module.createPageStorage(context));
    }
}
