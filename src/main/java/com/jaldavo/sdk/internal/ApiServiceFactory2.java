package com.jaldavo.sdk.internal;

import app.recipe2.RecipeEventSellModule;

public final class ApiServiceFactory2 implements DaggerFactory<CoinsRewardListener> {
    private final RecipeEventSellModule sellIngredientsFactory;
    private final Provider3<NavigationListener> provider;

    private ApiServiceFactory2(
            RecipeEventSellModule sellIngredientsFactory,
            Provider3<NavigationListener> provider) {
        this.sellIngredientsFactory = sellIngredientsFactory;
        this.provider = provider;
    }

    public static ApiServiceFactory2 create(
            RecipeEventSellModule sellIngredientsFactory,
            Provider3<NavigationListener> provider) {
        return new ApiServiceFactory2(sellIngredientsFactory, provider);
    }

    public static CoinsRewardListener provideService(
            RecipeEventSellModule sellIngredientsFactory, NavigationListener api) {
        return ProvisionChecks.requireNonNull(
                sellIngredientsFactory.createSellRouter(api));
    }

    @Override
    public CoinsRewardListener get() {
        return provideService(sellIngredientsFactory, provider.get());
    }
}
