/*
 * Dagger factory that builds a RecipeEventWelcomePresenter through WelcomeModule.createWelcome.
 * get resolves the RecipeEventManager and then the AnalyticsManager provider on each call and
 * passes both, with the module, to proxyProvide.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.recipeevent2.WelcomeModule;
import dagger.internal.Factory;

public final class SecondModuleProviderFactory implements Factory<RecipeEventWelcomePresenter> {
    private final WelcomeModule module;
    private final Provider<RecipeEventManager> contextProvider;
    private final Provider<AnalyticsManager> thirdProvider;

    private SecondModuleProviderFactory(WelcomeModule module,
                                        Provider<RecipeEventManager> contextProvider,
                                        Provider<AnalyticsManager> thirdProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Static entry point in place of the private constructor; it stores the providers without
     * calling them.
     */
    public static SecondModuleProviderFactory create(WelcomeModule module,
                                                     Provider<RecipeEventManager> contextProvider,
                                                     Provider<AnalyticsManager> thirdProvider) {
        return new SecondModuleProviderFactory(module, contextProvider, thirdProvider);
    }

    public static RecipeEventWelcomePresenter proxyProvide(WelcomeModule module,
                                                RecipeEventManager context,
                                                AnalyticsManager third) {
        // A null from createWelcome becomes a NullPointerException here, so injected presenters
        // are never null.
        return Preconditions.checkNotNull(module.createWelcome(context, third));
    }

    @Override
    public RecipeEventWelcomePresenter get() {
        return proxyProvide(module, contextProvider.get(), thirdProvider.get());
    }
}
