/*
 * Supplies a CoinsRewardListener for Dagger. get() takes a NavigationListener from the held
 * provider and passes it, with the held module, to provideService. provideService asks the
 * module's createSellRouter for the result and passes it through ProvisionChecks.requireNonNull.
 * The constructor is private, so instances come only from create.
 */
package com.jaldavo.sdk.internal;

import app.recipe2.RecipeEventSellModule;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApiServiceFactory2 implements Factory<CoinsRewardListener> {
    private final RecipeEventSellModule sellIngredientsFactory;
    private final Provider<NavigationListener> provider;

    private ApiServiceFactory2(
            RecipeEventSellModule sellIngredientsFactory,
            Provider<NavigationListener> provider) {
        this.sellIngredientsFactory = sellIngredientsFactory;
        this.provider = provider;
    }

    public static ApiServiceFactory2 create(
            RecipeEventSellModule sellIngredientsFactory,
            Provider<NavigationListener> provider) {
        return new ApiServiceFactory2(sellIngredientsFactory, provider);
    }

    public static CoinsRewardListener provideService(
            RecipeEventSellModule sellIngredientsFactory, NavigationListener api) {
        return ProvisionChecks.requireNonNull(
                sellIngredientsFactory.createSellRouter(api));
    }

    @Override
    public CoinsRewardListener get() {
        // provider.get() runs on every call, so whether callers share one listener depends on the
        // provider's own scope.
        return provideService(sellIngredientsFactory, provider.get());
    }
}
