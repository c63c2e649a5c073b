/*
 * Dagger factory that asks a RecipeEventGetIngredientsArgs module for an IngredientsView2 on every
 * get() call, through the static provideInstance. Nothing is cached here.
 * Preconditions.checkNotNull throws NullPointerException if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory4 implements Factory<IngredientsView2> {
    private final RecipeEventGetIngredientsArgs module;

    private ModuleProviderFactory4(final RecipeEventGetIngredientsArgs module) {
        this.module = module;
    }

    public static ModuleProviderFactory4 create(final RecipeEventGetIngredientsArgs recipeEventGetIngredientsArgs) {
        return new ModuleProviderFactory4(recipeEventGetIngredientsArgs);
    }

    public static IngredientsView2 provideInstance(final RecipeEventGetIngredientsArgs recipeEventGetIngredientsArgs) {
        return Preconditions.checkNotNull(recipeEventGetIngredientsArgs.provideIngredientsView());
    }

    @Override
    public IngredientsView2 get() {
        return provideInstance(this.module);
    }
}
