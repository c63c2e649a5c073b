package com.jaldavo.sdk.internal;

public final class ApiServiceFactory2 implements DaggerFactory<CoinsRewardListener> {
    private final SellIngredientsFactory sellIngredientsFactory;
    private final Provider3<NavigationListener> provider;

    private ApiServiceFactory2(
            SellIngredientsFactory sellIngredientsFactory,
            Provider3<NavigationListener> provider) {
        this.sellIngredientsFactory = sellIngredientsFactory;
        this.provider = provider;
    }

    public static ApiServiceFactory2 create(
            SellIngredientsFactory sellIngredientsFactory,
            Provider3<NavigationListener> provider) {
        return new ApiServiceFactory2(sellIngredientsFactory, provider);
    }

    public static CoinsRewardListener provideService(
            SellIngredientsFactory sellIngredientsFactory, NavigationListener api) {
        return ProvisionChecks.requireNonNull(
                sellIngredientsFactory.createSellRouter(api));
    }

    @Override
    public CoinsRewardListener get() {
        return provideService(sellIngredientsFactory, provider.get());
    }
}
