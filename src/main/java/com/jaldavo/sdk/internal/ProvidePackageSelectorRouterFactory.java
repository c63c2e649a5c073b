/*
 * Dagger factory for PackageSelectorRouter. get() reads a ScreenNavigator2, a CoinsRouter and a
 * HomePopupProvider from their providers and passes them, with the ListPresenterFactory, to
 * providePackageSelectorRouter, which builds the router by calling createHomeRouter on it. Every
 * get() repeats these calls, because no instance is kept here.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvidePackageSelectorRouterFactory implements Factory<PackageSelectorRouter> {
    private final ListPresenterFactory module;
    private final Provider<ScreenNavigator2> navigatorProvider;

    private final Provider<CoinsRouter> coinsRouterProvider;

    private final Provider<HomePopupProvider> homePopupProviderProvider;

    private ProvidePackageSelectorRouterFactory(ListPresenterFactory module,
                                                Provider<ScreenNavigator2> navigatorProvider,
                                                Provider<CoinsRouter> coinsRouterProvider,
                                                Provider<HomePopupProvider> homePopupProviderProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.coinsRouterProvider = coinsRouterProvider;
        this.homePopupProviderProvider = homePopupProviderProvider;
    }

    public static ProvidePackageSelectorRouterFactory create(ListPresenterFactory module,
                                                             Provider<ScreenNavigator2> navigatorProvider,
                                                             Provider<CoinsRouter> coinsRouterProvider,
                                                             Provider<HomePopupProvider> homePopupProviderProvider) {
        return new ProvidePackageSelectorRouterFactory(module, navigatorProvider, coinsRouterProvider, homePopupProviderProvider);
    }

    /**
     * Static, so the router can be built from values already in hand without creating a factory.
     */
    public static PackageSelectorRouter providePackageSelectorRouter(ListPresenterFactory instance,
                                                                     ScreenNavigator2 navigator, CoinsRouter coinsRouter, HomePopupProvider homePopupProvider) {
        // A null from createHomeRouter makes checkNotNullFromProvides throw a NullPointerException
        // instead of returning.
        return Preconditions.checkNotNullFromProvides(
                instance.createHomeRouter(navigator, coinsRouter, homePopupProvider));
    }

    @Override
    public PackageSelectorRouter get() {
        return providePackageSelectorRouter(module, navigatorProvider.get(), coinsRouterProvider.get(), homePopupProviderProvider.get());

    }
}
