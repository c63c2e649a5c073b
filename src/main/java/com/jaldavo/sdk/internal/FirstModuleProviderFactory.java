/*
 * Dagger factory that supplies an ItemListScreen by asking RecipeSellFactory to create a sell
 * controller. get pulls a RecipeEventManager and a SellAllIngredientsRouter from their providers
 * on every call and passes them with the module to proxyProvide.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class FirstModuleProviderFactory implements Factory<ItemListScreen> {
    private final RecipeSellFactory module;
    private final Provider<RecipeEventManager> contextProvider;
    private final Provider<SellAllIngredientsRouter> secondProvider;

    private FirstModuleProviderFactory(RecipeSellFactory module,
                                       Provider<RecipeEventManager> contextProvider,
                                       Provider<SellAllIngredientsRouter> secondProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
    }

    public static FirstModuleProviderFactory create(RecipeSellFactory module,
                                                    Provider<RecipeEventManager> contextProvider,
                                                    Provider<SellAllIngredientsRouter> secondProvider) {
        return new FirstModuleProviderFactory(module, contextProvider, secondProvider);
    }

    public static ItemListScreen proxyProvide(RecipeSellFactory module,
                                              RecipeEventManager context,
                                              SellAllIngredientsRouter second) {
        // checkNotNull turns a null result from the module into a NullPointerException, so
        // consumers never receive null.
        return Preconditions.checkNotNull(module.createSellController(context, second));
    }

    /**
     * Nothing is cached: each call resolves both providers and builds a new screen through the
     * module.
     */
    @Override
    public ItemListScreen get() {
        return proxyProvide(module, contextProvider.get(), secondProvider.get());
    }
}
