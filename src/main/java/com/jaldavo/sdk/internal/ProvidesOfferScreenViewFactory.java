/*
 * Dagger factory that supplies an OfferScreenView built by ProviderModule2. create keeps the
 * module and three providers. get resolves each provider and hands the values to the static
 * provideOfferScreenView. provideOfferScreenView calls the module's createOfferScreenView and
 * passes the result through Preconditions3.checkNotNull before returning it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProvidesOfferScreenViewFactory implements Factory<OfferScreenView> {
    private final ProviderModule2 module;
    private final Provider<ListenerCallbacks> mainViewProvider;
    private final Provider<ResultCallback6> callbackProvider;
    private final Provider<PlayerController2> pauseProvider;

    private ProvidesOfferScreenViewFactory(ProviderModule2 module, Provider<ListenerCallbacks> mainViewProvider, Provider<ResultCallback6> callbackProvider, Provider<PlayerController2> pauseProvider) {
        this.module = module;
        this.mainViewProvider = mainViewProvider;
        this.callbackProvider = callbackProvider;
        this.pauseProvider = pauseProvider;

    }

    public static ProvidesOfferScreenViewFactory create(ProviderModule2 module, Provider<ListenerCallbacks> mainViewProvider, Provider<ResultCallback6> callbackProvider, Provider<PlayerController2> pauseProvider) {
        return new ProvidesOfferScreenViewFactory(module, mainViewProvider, callbackProvider, pauseProvider);
    }

    /**
     * Can be called without a factory instance when the three values are already resolved. Despite
     * their provider names, its parameters are plain objects, not providers.
     */
    public static OfferScreenView provideOfferScreenView(ProviderModule2 module,
                                                         ListenerCallbacks mainViewProvider,
                                                         ResultCallback6 callbackProvider,
                                                         PlayerController2 pauseProvider) {
        return Preconditions3.checkNotNull(module.createOfferScreenView(mainViewProvider, callbackProvider, pauseProvider));
    }

    @Override
    public OfferScreenView get() {
        // All three providers are resolved on every call, in field order, before the module method
        // runs. Whether a new view is built each time depends on the module, not on this factory.
        return provideOfferScreenView(module, mainViewProvider.get(), callbackProvider.get(), pauseProvider.get());
    }
}
